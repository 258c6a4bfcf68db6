package com.android.billingclient;

public final class R {

    private R() {
        // Never instantiated
    }

    public static final class raw {

        private raw() {
            // Never instantiated
        }

        /**
         * {@code 0x7f120005}
         */
        public static int com_android_billingclient_heterodyne_info = 0x7f120005;
        /**
         * {@code 0x7f120006}
         */
        public static int com_android_billingclient_registration_info = 0x7f120006;
    }

    public static final class xml {

        private xml() {
            // Never instantiated
        }

        /**
         * {@code 0x7f160002}
         */
        public static int com_android_billingclient_phenotype = 0x7f160002;
    }
}
