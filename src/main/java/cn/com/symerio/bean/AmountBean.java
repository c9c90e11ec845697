/*
 * Holds a parsed page of coin prices: a list of entries, each made of five strings.
 */
package cn.com.symerio.bean;

import java.util.List;

/**
 * A page of coin prices. Field names match the JSON keys.
 */
public class AmountBean {
    /**
     * There is no setter, so the list comes only from the JSON parsing; if the key is missing, the
     * field stays null.
     */
    private List<CoinMarketBean> coinMarket;

    public List<CoinMarketBean> getCoinMarket() {
        return coinMarket;
    }

    public static class CoinMarketBean {
        private String id;
        private String name;
        private String symbol;
        /**
         * Price and change are kept as text, so no number parsing or formatting happens in this
         * class.
         */
        private String price;
        private String change;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getPrice() {
            return price;
        }

        public String getChange() {
            return change;
        }
    }
}
