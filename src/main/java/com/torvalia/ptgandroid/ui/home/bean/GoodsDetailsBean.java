/*
 * Holds one goods detail reply: a result code, a message and a DataBean with names, prices, group
 * counts, image lists and, for goods with SKUs, a GoodsSpecificationsBean. That bean pairs a
 * skuList of variants with an attributeValueList of attribute names and their possible values.
 * Each attribute also keeps a chosen value set through setValue. Everything else is read-only once
 * filled.
 */
package com.torvalia.ptgandroid.ui.home.bean;

import java.util.List;

/**
 * One goods page. goodsSpecifications is absent for goods without SKUs; timeLeft is the group's
 * remaining time in milliseconds.
 */
public class GoodsDetailsBean {
    private int code;
    private String message;
    /**
     * Null unless filled; test it before reading the goods fields.
     */
    private DataBean data;

    public int getResultCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String gname;
        private String gpicture;
        /**
         * These price ints read 0 when absent, which looks the same as a zero price.
         */
        private int gsprice;
        private int ggprice;
        private int goprice;
        private int maxSubsidy;
        private int groupSubsidy;
        private int onSale;
        private int articleCategory;
        private int total;
        private int hit;
        private int part;
        /**
         * A long, because an int millisecond count overflows past about 24.8 days (2,147,483,647
         * ms). For example, 3,600,000 means one hour remains.
         */
        private long timeLeft;
        /**
         * Each of these three lists can be null or empty; check them before binding them to a
         * pager or grid.
         */
        private List<String> avatars;
        private List<String> productImages;
        private List<String> detailImages;
        /**
         * A chained call such as getGoodsSpecifications().getSkuList() throws NullPointerException
         * for goods without SKUs, so test this first.
         */
        private GoodsSpecificationsBean goodsSpecifications;

        public int getId() {
            return id;
        }

        public String getGname() {
            return gname;
        }

        public String getGpicture() {
            return gpicture;
        }

        public int getGsprice() {
            return gsprice;
        }

        public int getGgprice() {
            return ggprice;
        }

        public int getGoprice() {
            return goprice;
        }

        public int getMaxSubsidy() {
            return maxSubsidy;
        }

        public int getGroupSubsidy() {
            return groupSubsidy;
        }

        public int getOnSale() {
            return onSale;
        }

        public int getArticleCategory() {
            return articleCategory;
        }

        public int getTotal() {
            return total;
        }

        public int getHit() {
            return hit;
        }

        public int getPart() {
            return part;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public List<String> getProductImages() {
            return productImages;
        }

        public List<String> getDetailImages() {
            return detailImages;
        }

        public GoodsSpecificationsBean getGoodsSpecifications() {
            return goodsSpecifications;
        }

        /**
         * Groups the variant list with the attribute list, so a chosen set of attribute values can
         * be matched against the variants.
         */
        public static class GoodsSpecificationsBean {
            /**
             * Can be null or empty even when the holder exists; check it before searching.
             */
            private List<SkuListBean> skuList;
            private List<AttributeValueListBean> attributeValueList;

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public List<AttributeValueListBean> getAttributeValueList() {
                return attributeValueList;
            }

            /**
             * One sellable variant. skuCode names it and pic is its picture, and it carries its
             * own gsprice and ggprice alongside the goods-level fields of the same names.
             */
            public static class SkuListBean {
                private int goodsId;
                private String skuCode;
                private String pic;
                private int gsprice;
                private int ggprice;
                private String dataStr;

                public int getGoodsId() {
                    return goodsId;
                }

                public String getSkuCode() {
                    return skuCode;
                }

                public String getPic() {
                    return pic;
                }

                public int getGsprice() {
                    return gsprice;
                }

                public int getGgprice() {
                    return ggprice;
                }

                public String getDataStr() {
                    return dataStr;
                }
            }

            /**
             * One attribute name with its list of possible values, plus the value chosen for it.
             */
            public static class AttributeValueListBean {
                private String name;
                private List<String> values;
                private String value;

                public String getName() {
                    return name;
                }

                /**
                 * Can be null; check before building the option buttons.
                 */
                public List<String> getValues() {
                    return values;
                }

                /**
                 * Records the value picked for this attribute; it is the only field in the reply
                 * that is meant to change after filling.
                 */
                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
