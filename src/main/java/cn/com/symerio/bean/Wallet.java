/*
 * Holds a parsed page of wallets; each entry has the same five fields as a platform entry.
 */
package cn.com.symerio.bean;

import java.util.List;

/**
 * A page of wallets. Field names match the JSON keys.
 */
public class Wallet {
    private List<WalletBean> wallet;

    public List<WalletBean> getWallet() {
        return wallet;
    }

    public static class WalletBean {
        private String id;
        private String name;
        private String logo;
        /**
         * link is kept for callers; WalletAdapter does not bind it.
         */
        private String link;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLink() {
            return link;
        }

        public String getDescription() {
            return description;
        }
    }
}
