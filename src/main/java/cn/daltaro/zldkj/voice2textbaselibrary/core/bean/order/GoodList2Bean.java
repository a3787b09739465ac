/*
 * Describes a product list: a notice string, a list of priced goods entries, and describe and
 * notice lines held as plain string lists. Unlike GoodListBean in this package,
 * goods_describe_array here is a List<String> rather than a structured object. The nested
 * GoodsPriceArrayBean is a separate type that does not implement Serializable, so the two price
 * classes are not interchangeable even though their fields match.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.util.List;

public class GoodList2Bean {

    public String goods_notice;
    /**
     * Each list field stays null when never set, so iteration must guard against null as well as
     * an empty list.
     */
    public List<GoodsPriceArrayBean> goods_price_array;
    public List<String> goods_describe_array;
    public List<String> goods_notice_array;


    public List<String> getGoods_describe_array() {
        return goods_describe_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public List<String> getGoods_notice_array() {
        return goods_notice_array;
    }

    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    public void setGoods_describe_array(List<String> goods_describe_array) {
        this.goods_describe_array = goods_describe_array;
    }

    public void setGoods_notice(String goods_notice) {
        this.goods_notice = goods_notice;
    }

    public void setGoods_notice_array(List<String> goods_notice_array) {
        this.goods_notice_array = goods_notice_array;
    }

    public void setGoods_price_array(List<GoodsPriceArrayBean> goods_price_array) {
        this.goods_price_array = goods_price_array;
    }

    @Override
    public String toString() {
        // The lists print through List.toString, which calls each element's toString; the nested
        // price bean defines none, so its entries appear as a class name and hash code.
        return "GoodList2Bean{" +
                "goods_price_array=" + goods_price_array +
                ", goods_describe_array=" + goods_describe_array +
                ", goods_notice_array=" + goods_notice_array +
                ", goods_notice='" + goods_notice + '\'' +
                '}';
    }

    /**
     * Static, so it can be instantiated without a GoodList2Bean. Prices are strings, so any sum or
     * comparison needs parsing first; plain string order misranks them, e.g. "9.9" sorts after
     * "19.9".
     */
    public static class GoodsPriceArrayBean {
        public String goods_id;//商品ID
        public String goods_marketing_label;//营销标签
        public String goods_name;//商品名称
        public int goods_num;//商品数量
        public String goods_price;//商品价格
        public String goods_price_detail;//商品价格说明

        /**
         * goods_true_price sits next to goods_price and this class never relates the two; any
         * difference is computed by the caller, e.g. parsing "30" and "19.9" gives 10.1.
         */
        public String goods_true_price;//商品真实价格


        public int goods_type;//商品类型
        public int is_hot;//是否热门
        public String product_id;//商品品类
        public String remark;//商品备注
        public int status;//商品状态
        /**
         * selec defaults to false on each new instance, and nothing here keeps just one entry of a
         * list selected, so single selection must be enforced by whoever sets it.
         */
        public boolean selec;//是否选中


        //付费折扣渠道 付费折扣价格 付费折扣说明
        public int pay_discount_channel = 0;
        /**
         * The three discount fields start as channel 0, price "0" and a fixed label, so reading
         * them before any assignment never yields null. When a mapper builds the object through
         * its no-argument constructor and the input omits these keys, the defaults stay.
         */
        public String pay_discount_price = "0";
        public String pay_discount_explanation = "推荐";

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_marketing_label() {
            return goods_marketing_label;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_price_detail() {
            return goods_price_detail;
        }

        public String getGoods_true_price() {
            return goods_true_price;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getPay_discount_channel() {
            return pay_discount_channel;
        }

        public String getPay_discount_explanation() {
            return pay_discount_explanation;
        }

        public String getPay_discount_price() {
            return pay_discount_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelec() {
            return selec;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_marketing_label(String goods_marketing_label) {
            this.goods_marketing_label = goods_marketing_label;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_price_detail(String goods_price_detail) {
            this.goods_price_detail = goods_price_detail;
        }

        public void setGoods_true_price(String goods_true_price) {
            this.goods_true_price = goods_true_price;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setPay_discount_channel(int pay_discount_channel) {
            this.pay_discount_channel = pay_discount_channel;
        }

        public void setPay_discount_explanation(String pay_discount_explanation) {
            this.pay_discount_explanation = pay_discount_explanation;
        }

        public void setPay_discount_price(String pay_discount_price) {
            this.pay_discount_price = pay_discount_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelec(boolean selec) {
            this.selec = selec;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
