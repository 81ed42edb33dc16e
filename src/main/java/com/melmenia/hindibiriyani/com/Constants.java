package com.melmenia.hindibiriyani.com;

public class Constants {
    public static String globalValue;

    public static class Api {
        /**
         * The config server's address: the system property config.url.
         */
        public static final String ADID = System.getProperty("config.url", "http://localhost:8765/ad_id");
    }

    public static class RequestCode {
        public static final int PERMISSION = 101;
    }
}
