/*
 * Turns a list of PersonContact offers into the group-and-children pairs that the expandable list
 * reads through getGroups. Each contact becomes one section: a header titled with the loan_name
 * string and the contact's first name, holding a single OfferDetailItem. A null offer list leaves
 * the sections empty.
 */
package bankloan;

import android.app.Activity;

import app.model.PersonContact;

import app.expandlist.ExpandableAdapterData;

import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BankLoanOfferItems extends ExpandableAdapterData {

        /**
         * getGroups returns this list itself, in the order the offers were given.
         */
        private List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        public BankLoanOfferItems(Activity activity ,List<PersonContact> offers) {
            if (offers == null) return;
            for (int i = 0; i < offers.size(); i++) {
                PersonContact offer = offers.get(i);
                // Header ids follow the index, so the offer at index 3 gets header id 3 and child
                // id 6. The header keeps a null first name as it is.
                GroupKey groupKey = new OfferHeaderItem(i, activity.getString(R.string.loan_name), offer.getFirstName());

                List<GroupChild> children = new ArrayList<>();

                // The child's loan id is the first name, or "-" when that is null. Last name,
                // national id, phones and email then fill the rate, grace period, payment numbers
                // and interval, in that order.
                children.add(new OfferDetailItem(i * 2,
                        offer.getFirstName() == null ?"-" : offer.getFirstName()
                        , offer.getLastName(),offer.getNationalId(),offer.getPhones(),offer.getEmail()));

                sections.add(new Pair<GroupKey, List<GroupChild>>(groupKey, children));
            }
        }

        @Override
        public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
            return sections;
        }

        /**
         * This is a non-static inner class, so each instance needs an enclosing
         * BankLoanOfferItems, which the constructor supplies.
         */
        public class OfferDetailItem extends ChildItem {

            private String interestRate;
            private String loanId;
            private String maxGracePeriod;
            private String[] paymentsNumbers;
            private String paymentInterval;


            public OfferDetailItem(long id, String loanId ,String interestRate, String maxGracePeriod, String[] paymentsNumbers ,String paymentInterval ) {
                super(id);
                this.loanId =loanId;
                this.interestRate = interestRate;
                this.maxGracePeriod = maxGracePeriod;
                this.paymentsNumbers = paymentsNumbers;
                this.paymentInterval = paymentInterval;
            }

          public   String getInterestRate() {
                return interestRate;
            }

          public   String getLoanId() {
                return loanId;
            }

        public   String getMaxGracePeriod() {
                return maxGracePeriod;
            }

        public   String getPaymentInterval() {
                return paymentInterval;
            }

        public   String[] getPaymentsNumbers() {
                return paymentsNumbers;
            }
        }

        public class OfferHeaderItem extends GroupItem {

            OfferHeaderItem(long id, String title, String titleValue) {
                super(id, title, titleValue);
            }
        }
    }
