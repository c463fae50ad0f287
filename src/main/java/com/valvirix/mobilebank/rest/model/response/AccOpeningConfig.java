/*
 * Serializable account-opening configuration: a list of opening reasons, each a code and
 * description, and a list of account types, each with a code, title and its own list of subtypes.
 * Only getters exist, and each returns the stored list as is, or null if it was never set.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class AccOpeningConfig implements Serializable {
    private List<AccOpeningReasons> accOpeningReasons;
    private List<AccTypes> accTypes;

    public List<AccOpeningReasons> getAccOpeningReasons() {
        return this.accOpeningReasons;
    }

    public List<AccTypes> getAccTypes() {
        return this.accTypes;
    }

    /**
     * Like AccTypes and AccSubTypes, this is a non-static inner class, so each instance holds a
     * reference to its enclosing object and creating one in code needs that outer instance.
     */
    public class AccOpeningReasons implements Serializable {
        private String code;
        private String description;

        public AccOpeningReasons() {
        }

        public String getCode() {
            return this.code;
        }

        public String getDescription() {
            return this.description;
        }
    }

    public class AccTypes implements Serializable {
        private List<AccSubTypes> accSubTypes;
        private String code;
        private String title;

        public AccTypes() {
        }

        public List<AccSubTypes> getAccSubTypes() {
            return this.accSubTypes;
        }

        public String getCode() {
            return this.code;
        }

        public String getTitle() {
            return this.title;
        }

        public class AccSubTypes implements Serializable {
            private String code;
            private String title;

            public AccSubTypes() {
            }

            public String getCode() {
                return this.code;
            }

            public String getTitle() {
                return this.title;
            }
        }
    }
}
