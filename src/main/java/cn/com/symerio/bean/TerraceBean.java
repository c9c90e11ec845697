/*
 * Holds a parsed page of trading platforms, each with an id, name, logo, link and description.
 */
package cn.com.symerio.bean;

import java.util.List;

/**
 * A page of trading platforms. Field names match the JSON keys.
 */
public class TerraceBean {
    private List<MarketBean> market;

    public List<MarketBean> getMarket() {
        return market;
    }

    public static class MarketBean {
        private String id;
        private String name;
        private String logo;
        /**
         * link is kept for callers; TerraceAdapter does not bind it.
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
