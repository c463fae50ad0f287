/*
 * Hosts the payment entry list. newInstance stores the PaymentDetails in the arguments under
 * "gardaRa", and onCreate reads it back and takes the host activity as listener. The
 * operationListener argument of newInstance is not stored, so the host must implement
 * GardaRaDetailsOperationListener, or the cast throws. createDataProvider builds from the restored
 * details, so it relies on onCreate having run.
 */
package app.gardara;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.PaymentDetails;

import com.valvirix.tosenew.R;


public class GardaRaFragment extends BaseListFragment
{
    private GardaRaDetailsOperationListener operationListener;
    private PaymentDetails gardaRa;

    public static GardaRaFragment newInstance(GardaRaDetailsOperationListener operationListener,
                                                  PaymentDetails gardaRa)
    {
        GardaRaFragment fragment = new GardaRaFragment();
        Bundle args = new Bundle();
        args.putSerializable("gardaRa", gardaRa);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContainerId()
    {
        return R.id.card_invoice_list_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_card_invoice;
    }

    @Override
    public ItemListener getItemListener()
    {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        return new GardaRaDataSource(gardaRa);
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        return new GardaRaListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        operationListener = (GardaRaDetailsOperationListener) requireActivity();
        // getArguments() is non-null only for fragments made by newInstance, and this key must
        // match the one written there.
        gardaRa = (PaymentDetails) getArguments().getSerializable("gardaRa");
    }
}
