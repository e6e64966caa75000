/*
 * Holds one order in memory: the consumer who placed it, the commodity bought, the quantity, the
 * total price, the delivery method and a payment code. It carries no persistence or serialization
 * annotations and has only getters, setters and toString.
 */
package com.example.han56.smallschool.Bean;

public class OrderBean {
    private int id;
    /**
     * Despite the _id suffix, these two fields hold whole ConsumerBean and CommodityBean objects,
     * not their ids.
     */
    private ConsumerBean Consume_id;
    private CommodityBean Commodity_id;
    private int commodity_num;
    /**
     * The total is a whole-number int, and nothing in this class derives it from commodity_num.
     */
    private int all_price;
    private String send_method;
    private String paid_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ConsumerBean getConsume_id() {
        return Consume_id;
    }

    public void setConsume_id(ConsumerBean consume_id) {
        Consume_id = consume_id;
    }

    public CommodityBean getCommodity_id() {
        return Commodity_id;
    }

    public void setCommodity_id(CommodityBean commodity_id) {
        Commodity_id = commodity_id;
    }

    public int getCommodity_num() {
        return commodity_num;
    }

    public void setCommodity_num(int commodity_num) {
        this.commodity_num = commodity_num;
    }

    public int getAll_price() {
        return all_price;
    }

    public void setAll_price(int all_price) {
        this.all_price = all_price;
    }

    public String getSend_method() {
        return send_method;
    }

    public void setSend_method(String send_method) {
        this.send_method = send_method;
    }

    public String getPaid_code() {
        return paid_code;
    }

    public void setPaid_code(String paid_code) {
        this.paid_code = paid_code;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString and string fields are wrapped in single
        // quotes. Null values print as null, so for example an unset send_method shows as
        // send_method='null'.
        return "OrderBean{" +
                "id=" + id +
                ", Consume_id=" + Consume_id +
                ", Commodity_id=" + Commodity_id +
                ", commodity_num=" + commodity_num +
                ", all_price=" + all_price +
                ", send_method='" + send_method + '\'' +
                ", paid_code='" + paid_code + '\'' +
                '}';
    }
}
