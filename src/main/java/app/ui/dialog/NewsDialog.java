/*
 * Pages through a list of news items in one dialog, one item at a time. The list travels in the
 * fragment arguments as a Serializable and is read back in onCreateDialog. The first item is shown
 * at once, and Next steps forward until the last item. On the last item, Next gives way to OK and
 * to OK-do-not-show. hiddenIds collects the rel value of each item shown, after any ids already
 * stored. Only OK-do-not-show writes it to AppPreferences; plain OK discards it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.messages.AppPreferences;
import app.model.LinkCollection;

import com.valvirix.mobilebank.rest.model.response.Link;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class NewsDialog extends androidx.fragment.app.DialogFragment {
    List<LinkCollection> newsItems;


    public NewsDialog() {
    }

    /**
     * The list must be Serializable at runtime for the cast, and it travels in the arguments
     * Bundle so a recreated fragment still has it.
     */
    public NewsDialog(List<LinkCollection> newsItems) {
        Bundle args = new Bundle();
        args.putSerializable("newsItems", (Serializable) newsItems);
        setArguments(args);
    }

    /**
     * Every link of item i becomes an HTML anchor, and the anchors are joined with no separator.
     * The HTML is parsed into spans, and each link span gets an extra UnderlineSpan that turns
     * underlining off. The link text stays clickable through LinkMovementMethod.
     */
    private void bindLinks(TextView tv, final int i) {
        tv.setClickable(true);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        String linkList = "";
        for (Link link : newsItems.get(i).getLinks()) {
            linkList += "<a href='" + link.getAddress() + "'>" + link.getTitle() + "</a>";
        }
        Spannable strBuilder = (Spannable) Html.fromHtml(linkList);
        URLSpan[] underlines = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (URLSpan span : underlines) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            UnderlineSpan noUnderline = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            strBuilder.setSpan(noUnderline, start, end, 0);
        }
        tv.setText(strBuilder);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        newsItems = (List<LinkCollection>) requireArguments().getSerializable("newsItems");
        // Single-element arrays let the click listeners below change the current index and the id
        // string, which captured locals cannot do.
        final int[] i = {0};
        final String[] hiddenIds = {""};

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Get the layout inflater
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_news, null);

        final Button next = view.findViewById(R.id.dialog_news_next);
        final Button ok = view.findViewById(R.id.dialog_news_ok);
        final Button okDoNotShow = view.findViewById(R.id.dialog_news_ok_notshow);
        final TextView message = view.findViewById(R.id.dialog_news_message);
        final TextView link = view.findViewById(R.id.dialog_news_link);

        // Existing stored ids come first. With stored "3,5" and a first rel of 7 the result is
        // "3,5,7"; with nothing stored it is just "7".
        hiddenIds[0] = AppPreferences.getNewsHiddenId().isEmpty() ? newsItems.get(0).getRel().toString() : AppPreferences.getNewsHiddenId() + "," + newsItems.get(0).getRel();
        message.setText(newsItems.get(i[0]).getHref());
        if (newsItems.get(i[0]).getLinks() != null && newsItems.get(i[0]).getLinks().size() > 0)
           bindLinks(link, i[0]);
        // After this, i[0] points at the next item to show; Next reads that index before moving
        // on.
        i[0]++;

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With three items: the first press shows item 1 and moves i to 2; the second
                // press shows item 2, finds 3 < 3 false and swaps Next for the OK buttons.
                hiddenIds[0] += "," + newsItems.get(i[0]).getRel();
                message.setText(newsItems.get(i[0]).getHref());

                if (newsItems.get(i[0]).getLinks() != null && newsItems.get(i[0]).getLinks().size() > 0)
                    bindLinks(link, i[0]);

                if (i[0] + 1 < newsItems.size())
                    i[0]++;
                else {
                    next.setVisibility(View.GONE);
                    ok.setVisibility(View.VISIBLE);
                    okDoNotShow.setVisibility(View.VISIBLE);
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsDialog.this.getDialog().cancel();
            }
        });

        okDoNotShow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this button saves the collected ids, which include every item shown so far.
                AppPreferences.setNewsHiddenId(hiddenIds[0]);
                NewsDialog.this.getDialog().cancel();
            }
        });

        // A single item has no next step, so the OK buttons are shown from the start.
        if (newsItems.size() == 1) {
            next.setVisibility(View.GONE);
            ok.setVisibility(View.VISIBLE);
            okDoNotShow.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            ok.setVisibility(View.GONE);
            okDoNotShow.setVisibility(View.GONE);
        }
        builder.setView(view);
        // Create the AlertDialog object and return it
        return builder.create();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An outside touch does not close the dialog; it closes only through the OK buttons.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
