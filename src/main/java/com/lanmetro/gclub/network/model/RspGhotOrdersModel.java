/*
 * Holds a response whose data object carries a list of order records, each of which nests one shop
 * record and one goods detail record that in turn lists goods lines. The outer class declares a
 * single field, data, next to whatever it inherits from BaseRsp, and a caller reaches an order
 * through getData(), then getOrders(), then a list index. Each accessor in every class only reads
 * or writes one field: nothing is validated, computed, copied or cached, and no accessor needs
 * another to be called before it. All six classes implement Serializable, so the fields declared
 * here can go through Java serialization, provided the List objects placed in them are
 * serializable as well.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class RspGhotOrdersModel extends BaseRsp implements Serializable{

        /**
         * No constructor assigns this field, so it stays null until setData runs; in that state a
         * chained getData().getOrders() throws NullPointerException.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Stores the given reference as is; passing null clears the data, and there is no check
         * that the bean holds any orders.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Wrapper whose only content is the order list, so an empty response can reach callers as
         * a null DataBean, a DataBean with a null list, or a DataBean with an empty list, and code
         * reading it has to allow for all three.
         */
        public static class DataBean implements Serializable{
            /**
             * Starts null, which is not the same as an empty list: a for-each over getOrders()
             * throws on null but simply runs zero times on an empty list.
             */
            private List<OrdersBean> orders;

            /**
             * Returns the stored list itself rather than a copy, so adding or removing elements
             * through the result changes this bean.
             */
            public List<OrdersBean> getOrders() {
                return orders;
            }

            /**
             * Keeps the caller's list by reference, so later changes the caller makes to that list
             * also show up through getOrders().
             */
            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            /**
             * A single order record. Its int and double fields default to 0 and its String and
             * object fields default to null, so an int that was never set cannot be told apart
             * from a real 0, while an unset String shows up as null.
             */
            public static class OrdersBean implements Serializable{

                private int zl;
                /**
                 * Held as a String here, while ShopBean and GoodsDetailBean keep their status as
                 * an int, so code comparing statuses across these classes must convert between the
                 * two; for String, use equals rather than ==.
                 */
                private String status;
                private int lszke;
                private String jfkh;
                /**
                 * Date-like values such as this one, approvedate, inputdate and canceldate are
                 * kept as raw text; this class does no parsing and no format check on them.
                 */
                private String senddate;
                private int num3;
                /**
                 * One of three double fields in this class, next to ysje and sjfk; every other
                 * numeric field here is an int.
                 */
                private double hjzje;
                private int bcjf;
                private int rownumber;
                private int num4;
                private int fk_sysy;
                /**
                 * Nested detail record, null by default; reading its goods takes a null check on
                 * the order, on this field and on the goods list in turn.
                 */
                private GoodsDetailBean goods_detail;
                /**
                 * The four is-prefixed flags (isvisible, iseditable, isauditable, isdeletable) are
                 * Strings, not booleans; nothing here turns them into true or false, so every
                 * reader decides which text counts as set.
                 */
                private String isvisible;
                private int num1;
                private int hyzke;
                private int sqkzkfd;
                private String approvedate;
                private String hysq;
                private String iseditable;
                private String buyerinfo;
                private String str2;
                private String str1;
                private int hjzsl;
                private int sswr_sysy;
                private String str5;
                private String str4;
                private int num5;
                private String mkt;
                private int yhzke;
                private String inputdate;
                /**
                 * Plain String identifier, stored as given; nothing here checks that it is unique
                 * within the list.
                 */
                private String sheetid;
                /**
                 * GoodsDetailBean declares its own username and userid; nothing here keeps those
                 * in step with this field and userid, so the two can hold different values.
                 */
                private String username;
                private int ljjf;
                private int num2;
                private double ysje;
                private String memo;
                private int hjzke;
                private String approveoper;
                private double sjfk;
                private String hykh;
                private String sqkh;
                private String ghsq;
                private String isauditable;
                private String sqktype;
                private String jdfhdd;
                /**
                 * fphm is an int while salefphm is a String, so matching one against the other
                 * needs a conversion, and Integer.parseInt throws NumberFormatException when the
                 * text is not numeric.
                 */
                private int fphm;
                /**
                 * Shop record for this order, null unless it is set; getShop().getShopname() needs
                 * a null check first.
                 */
                private ShopBean shop;
                private String userid;
                private String str3;
                private String salefphm;
                private String thsq;
                private String billtype;
                private String canceldate;
                private String isdeletable;

                public int getZl() {
                    return zl;
                }

                public void setZl(int zl) {
                    this.zl = zl;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public int getLszke() {
                    return lszke;
                }

                public void setLszke(int lszke) {
                    this.lszke = lszke;
                }

                public String getJfkh() {
                    return jfkh;
                }

                public void setJfkh(String jfkh) {
                    this.jfkh = jfkh;
                }

                public String getSenddate() {
                    return senddate;
                }

                public void setSenddate(String senddate) {
                    this.senddate = senddate;
                }

                public int getNum3() {
                    return num3;
                }

                public void setNum3(int num3) {
                    this.num3 = num3;
                }

                /**
                 * Returns the stored double, which can hold a fractional part when the field is
                 * filled some other way than through the setter below.
                 */
                public double getHjzje() {
                    return hjzje;
                }

                /**
                 * Takes an int, which Java widens to double when it is assigned, so a value stored
                 * through this setter is always whole: setHjzje(12) stores 12.0, and 12.5 can only
                 * be passed after a cast that drops the .5.
                 */
                public void setHjzje(int hjzje) {
                    this.hjzje = hjzje;
                }

                public int getBcjf() {
                    return bcjf;
                }

                public void setBcjf(int bcjf) {
                    this.bcjf = bcjf;
                }

                public int getRownumber() {
                    return rownumber;
                }

                public void setRownumber(int rownumber) {
                    this.rownumber = rownumber;
                }

                public int getNum4() {
                    return num4;
                }

                public void setNum4(int num4) {
                    this.num4 = num4;
                }

                public int getFk_sysy() {
                    return fk_sysy;
                }

                public void setFk_sysy(int fk_sysy) {
                    this.fk_sysy = fk_sysy;
                }

                /**
                 * Returns the nested object itself, so changes made through it change this order.
                 */
                public GoodsDetailBean getGoods_detail() {
                    return goods_detail;
                }

                /**
                 * Keeps the reference it is given; one GoodsDetailBean set on two orders is
                 * shared, and a change made through either order shows up in both.
                 */
                public void setGoods_detail(GoodsDetailBean goods_detail) {
                    this.goods_detail = goods_detail;
                }

                public String getIsvisible() {
                    return isvisible;
                }

                public void setIsvisible(String isvisible) {
                    this.isvisible = isvisible;
                }

                public int getNum1() {
                    return num1;
                }

                public void setNum1(int num1) {
                    this.num1 = num1;
                }

                public int getHyzke() {
                    return hyzke;
                }

                public void setHyzke(int hyzke) {
                    this.hyzke = hyzke;
                }

                public int getSqkzkfd() {
                    return sqkzkfd;
                }

                public void setSqkzkfd(int sqkzkfd) {
                    this.sqkzkfd = sqkzkfd;
                }

                public String getApprovedate() {
                    return approvedate;
                }

                public void setApprovedate(String approvedate) {
                    this.approvedate = approvedate;
                }

                public String getHysq() {
                    return hysq;
                }

                public void setHysq(String hysq) {
                    this.hysq = hysq;
                }

                public String getIseditable() {
                    return iseditable;
                }

                public void setIseditable(String iseditable) {
                    this.iseditable = iseditable;
                }

                public String getBuyerinfo() {
                    return buyerinfo;
                }

                public void setBuyerinfo(String buyerinfo) {
                    this.buyerinfo = buyerinfo;
                }

                public String getStr2() {
                    return str2;
                }

                public void setStr2(String str2) {
                    this.str2 = str2;
                }

                public String getStr1() {
                    return str1;
                }

                public void setStr1(String str1) {
                    this.str1 = str1;
                }

                public int getHjzsl() {
                    return hjzsl;
                }

                public void setHjzsl(int hjzsl) {
                    this.hjzsl = hjzsl;
                }

                public int getSswr_sysy() {
                    return sswr_sysy;
                }

                public void setSswr_sysy(int sswr_sysy) {
                    this.sswr_sysy = sswr_sysy;
                }

                public String getStr5() {
                    return str5;
                }

                public void setStr5(String str5) {
                    this.str5 = str5;
                }

                public String getStr4() {
                    return str4;
                }

                public void setStr4(String str4) {
                    this.str4 = str4;
                }

                public int getNum5() {
                    return num5;
                }

                public void setNum5(int num5) {
                    this.num5 = num5;
                }

                public String getMkt() {
                    return mkt;
                }

                public void setMkt(String mkt) {
                    this.mkt = mkt;
                }

                public int getYhzke() {
                    return yhzke;
                }

                public void setYhzke(int yhzke) {
                    this.yhzke = yhzke;
                }

                public String getInputdate() {
                    return inputdate;
                }

                public void setInputdate(String inputdate) {
                    this.inputdate = inputdate;
                }

                public String getSheetid() {
                    return sheetid;
                }

                public void setSheetid(String sheetid) {
                    this.sheetid = sheetid;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public int getLjjf() {
                    return ljjf;
                }

                public void setLjjf(int ljjf) {
                    this.ljjf = ljjf;
                }

                public int getNum2() {
                    return num2;
                }

                public void setNum2(int num2) {
                    this.num2 = num2;
                }

                /**
                 * Like hjzje, the field is a double and getYsje returns it unchanged.
                 */
                public double getYsje() {
                    return ysje;
                }

                /**
                 * Same int-to-double widening as setHjzje: setYsje(30) stores 30.0.
                 */
                public void setYsje(int ysje) {
                    this.ysje = ysje;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public int getHjzke() {
                    return hjzke;
                }

                public void setHjzke(int hjzke) {
                    this.hjzke = hjzke;
                }

                public String getApproveoper() {
                    return approveoper;
                }

                public void setApproveoper(String approveoper) {
                    this.approveoper = approveoper;
                }

                public double getSjfk() {
                    return sjfk;
                }

                /**
                 * Same int-to-double widening as setHjzje, so the getter above returns a whole
                 * number for any value set here.
                 */
                public void setSjfk(int sjfk) {
                    this.sjfk = sjfk;
                }

                public String getHykh() {
                    return hykh;
                }

                public void setHykh(String hykh) {
                    this.hykh = hykh;
                }

                public String getSqkh() {
                    return sqkh;
                }

                public void setSqkh(String sqkh) {
                    this.sqkh = sqkh;
                }

                public String getGhsq() {
                    return ghsq;
                }

                public void setGhsq(String ghsq) {
                    this.ghsq = ghsq;
                }

                public String getIsauditable() {
                    return isauditable;
                }

                public void setIsauditable(String isauditable) {
                    this.isauditable = isauditable;
                }

                public String getSqktype() {
                    return sqktype;
                }

                public void setSqktype(String sqktype) {
                    this.sqktype = sqktype;
                }

                public String getJdfhdd() {
                    return jdfhdd;
                }

                public void setJdfhdd(String jdfhdd) {
                    this.jdfhdd = jdfhdd;
                }

                public int getFphm() {
                    return fphm;
                }

                public void setFphm(int fphm) {
                    this.fphm = fphm;
                }

                public ShopBean getShop() {
                    return shop;
                }

                /**
                 * Stores the reference without copying it, so passing null detaches the shop from
                 * the order.
                 */
                public void setShop(ShopBean shop) {
                    this.shop = shop;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getStr3() {
                    return str3;
                }

                public void setStr3(String str3) {
                    this.str3 = str3;
                }

                public String getSalefphm() {
                    return salefphm;
                }

                public void setSalefphm(String salefphm) {
                    this.salefphm = salefphm;
                }

                public String getThsq() {
                    return thsq;
                }

                public void setThsq(String thsq) {
                    this.thsq = thsq;
                }

                public String getBilltype() {
                    return billtype;
                }

                public void setBilltype(String billtype) {
                    this.billtype = billtype;
                }

                public String getCanceldate() {
                    return canceldate;
                }

                public void setCanceldate(String canceldate) {
                    this.canceldate = canceldate;
                }

                public String getIsdeletable() {
                    return isdeletable;
                }

                public void setIsdeletable(String isdeletable) {
                    this.isdeletable = isdeletable;
                }

                /**
                 * Shop record attached to an order. It carries an int id and a String shopid as
                 * separate fields, and nothing here ties one to the other.
                 */
                public static class ShopBean implements Serializable{

                    /**
                     * An int, unlike the String status of the enclosing order, so an unset value
                     * reads as 0.
                     */
                    private int status;
                    /**
                     * created_at and updated_at are raw Strings; nothing here parses them or
                     * checks that one comes before the other.
                     */
                    private String created_at;
                    private String headimage;
                    private String shopname;
                    private String shopstatus;
                    private String xyz;
                    /**
                     * Defaults to 0 when it is never set, the same value a real region 0 would
                     * have.
                     */
                    private int regionid;
                    private String shopid;
                    private String telephone;
                    private String updated_at;
                    private String manager;
                    private String address;
                    private String shoptype;
                    private String headshopid;
                    /**
                     * Numeric identifier that defaults to 0, which cannot be told apart from a
                     * real id of 0.
                     */
                    private int id;
                    /**
                     * Int like regionid and id, with the same 0 default.
                     */
                    private int shopclass;

                    public int getStatus() {
                        return status;
                    }

                    /**
                     * Accepts any int; no range of allowed values is enforced.
                     */
                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public String getHeadimage() {
                        return headimage;
                    }

                    public void setHeadimage(String headimage) {
                        this.headimage = headimage;
                    }

                    public String getShopname() {
                        return shopname;
                    }

                    public void setShopname(String shopname) {
                        this.shopname = shopname;
                    }

                    public String getShopstatus() {
                        return shopstatus;
                    }

                    public void setShopstatus(String shopstatus) {
                        this.shopstatus = shopstatus;
                    }

                    public String getXyz() {
                        return xyz;
                    }

                    public void setXyz(String xyz) {
                        this.xyz = xyz;
                    }

                    public int getRegionid() {
                        return regionid;
                    }

                    public void setRegionid(int regionid) {
                        this.regionid = regionid;
                    }

                    public String getShopid() {
                        return shopid;
                    }

                    /**
                     * Stored as given; GoodsDetailBean and GoodsBean keep their own shopid fields,
                     * and no code here checks that they match this one.
                     */
                    public void setShopid(String shopid) {
                        this.shopid = shopid;
                    }

                    public String getTelephone() {
                        return telephone;
                    }

                    public void setTelephone(String telephone) {
                        this.telephone = telephone;
                    }

                    public String getUpdated_at() {
                        return updated_at;
                    }

                    public void setUpdated_at(String updated_at) {
                        this.updated_at = updated_at;
                    }

                    public String getManager() {
                        return manager;
                    }

                    public void setManager(String manager) {
                        this.manager = manager;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getShoptype() {
                        return shoptype;
                    }

                    public void setShoptype(String shoptype) {
                        this.shoptype = shoptype;
                    }

                    public String getHeadshopid() {
                        return headshopid;
                    }

                    public void setHeadshopid(String headshopid) {
                        this.headshopid = headshopid;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getShopclass() {
                        return shopclass;
                    }

                    public void setShopclass(int shopclass) {
                        this.shopclass = shopclass;
                    }
                }

                /**
                 * Detail record of an order: address parts, money and count totals, and the goods
                 * lines. The totals are stored exactly as given; nothing here adds up goods to
                 * produce or check total_num or total_fee, so they can differ from the list.
                 */
                public static class GoodsDetailBean implements Serializable{

                    /**
                     * An int status, defaulting to 0 when unset, unlike the String status of
                     * OrdersBean.
                     */
                    private int status;
                    private String province;
                    /**
                     * Kept as text, like the date fields of OrdersBean.
                     */
                    private String order_time;
                    private String district;
                    private String city;
                    private String cardno;
                    private String orderid;
                    private String userid;
                    /**
                     * delivery_fee, discount and total_fee are ints, so any amount stored in them
                     * has no fractional part.
                     */
                    private int delivery_fee;
                    /**
                     * The accessors for this field are get_id and set_id, which keep the leading
                     * underscore in their names.
                     */
                    private String _id;
                    private String shopid;
                    private int discount;
                    private String leave_msg;
                    private int total_fee;
                    private String address;
                    private String pay_id;
                    private int total_num;
                    /**
                     * Goods lines of this detail record; null by default, so it needs the same
                     * null-versus-empty handling as the order list.
                     */
                    private List<GoodsBean> goods;

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public String getProvince() {
                        return province;
                    }

                    public void setProvince(String province) {
                        this.province = province;
                    }

                    public String getOrder_time() {
                        return order_time;
                    }

                    public void setOrder_time(String order_time) {
                        this.order_time = order_time;
                    }

                    public String getDistrict() {
                        return district;
                    }

                    public void setDistrict(String district) {
                        this.district = district;
                    }

                    public String getCity() {
                        return city;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }

                    public String getCardno() {
                        return cardno;
                    }

                    public void setCardno(String cardno) {
                        this.cardno = cardno;
                    }

                    public String getOrderid() {
                        return orderid;
                    }

                    public void setOrderid(String orderid) {
                        this.orderid = orderid;
                    }

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public String getShopid() {
                        return shopid;
                    }

                    public void setShopid(String shopid) {
                        this.shopid = shopid;
                    }

                    public int getDelivery_fee() {
                        return delivery_fee;
                    }

                    /**
                     * Accepts any int, including a negative one; no check is made.
                     */
                    public void setDelivery_fee(int delivery_fee) {
                        this.delivery_fee = delivery_fee;
                    }


                    /**
                     * Reads a field that is declared further down; Java resolves fields anywhere
                     * in the class body, so the position of a declaration has no effect on
                     * behavior.
                     */
                    public String getUsername() {
                        return username;
                    }

                    public void setUsername(String username) {
                        this.username = username;
                    }

                    /**
                     * Separate from OrdersBean.username; setting one leaves the other unchanged.
                     */
                    private String username;

                    public int getDiscount() {
                        return discount;
                    }

                    public void setDiscount(int discount) {
                        this.discount = discount;
                    }

                    public String getLeave_msg() {
                        return leave_msg;
                    }

                    public void setLeave_msg(String leave_msg) {
                        this.leave_msg = leave_msg;
                    }

                    public int getTotal_fee() {
                        return total_fee;
                    }

                    /**
                     * Stored as given; nothing here derives it from the fees or discounts of the
                     * goods lines.
                     */
                    public void setTotal_fee(int total_fee) {
                        this.total_fee = total_fee;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getPay_id() {
                        return pay_id;
                    }

                    public void setPay_id(String pay_id) {
                        this.pay_id = pay_id;
                    }

                    public String get_id() {
                        return _id;
                    }

                    /**
                     * Plain assignment like the other setters, with no format or null check.
                     */
                    public void set_id(String _id) {
                        this._id = _id;
                    }

                    public int getTotal_num() {
                        return total_num;
                    }

                    /**
                     * Stored as given, not computed; with two goods lines of num 2 and 3 it still
                     * reads 0 unless it is set to 5.
                     */
                    public void setTotal_num(int total_num) {
                        this.total_num = total_num;
                    }



                    /**
                     * Returns the stored list itself, so changes made through it, such as removing
                     * a line, affect this record.
                     */
                    public List<GoodsBean> getGoods() {
                        return goods;
                    }

                    /**
                     * Keeps the caller's list by reference, so the caller and this bean share one
                     * list.
                     */
                    public void setGoods(List<GoodsBean> goods) {
                        this.goods = goods;
                    }

                    /**
                     * One goods line. Its fields are declared between its accessors, which makes
                     * no difference to how the class behaves.
                     */
                    public static class GoodsBean implements Serializable{

                        /**
                         * goodslname and goodsname are two separate fields with separate
                         * accessors; setting one leaves the other unchanged, so a reader must pick
                         * which one to show.
                         */
                        private String goodslname;

                        public String getGoodslname() {
                            return goodslname;
                        }

                        public void setGoodslname(String goodslname) {
                            this.goodslname = goodslname;
                        }

                        public int getFee() {
                            return fee;
                        }

                        /**
                         * Accepts any int; no link to sprice or num is checked.
                         */
                        public void setFee(int fee) {
                            this.fee = fee;
                        }

                        /**
                         * An int, while sprice is a String, so combining the two in arithmetic
                         * means parsing sprice first.
                         */
                        private int fee;

                        private String shopid;

                        public String getShopid() {
                            return shopid;
                        }

                        public void setShopid(String shopid) {
                            this.shopid = shopid;
                        }

                        /**
                         * Separate from GoodsDetailBean.discount; nothing here combines the
                         * per-line values into that field.
                         */
                        public int getDiscount() {
                            return discount;
                        }

                        public void setDiscount(int discount) {
                            this.discount = discount;
                        }

                        private int discount;
                        private String goodsid;

                        /**
                         * goodsid is text while id is an int; both are kept side by side with no
                         * conversion between them.
                         */
                        public String getGoodsid() {
                            return goodsid;
                        }

                        public void setGoodsid(String goodsid) {
                            this.goodsid = goodsid;
                        }

                        public int getNum() {
                            return num;
                        }

                        /**
                         * Quantity of this line as stored; a value of 0 also results when it is
                         * never set.
                         */
                        public void setNum(int num) {
                            this.num = num;
                        }

                        private int num;
                        private String goodsname;
                        /**
                         * Kept as a String; turning it into a number, for example with
                         * Double.parseDouble, throws NumberFormatException on non-numeric text and
                         * NullPointerException when it is null.
                         */
                        private String sprice;
                        /**
                         * Int identifier, defaulting to 0 like the other int ids in this file.
                         */
                        private int id;
                        private String unit;

                        public String getGoodsname() {
                            return goodsname;
                        }

                        public void setGoodsname(String goodsname) {
                            this.goodsname = goodsname;
                        }

                        public String getSprice() {
                            return sprice;
                        }

                        /**
                         * Stores the text unchanged, with no numeric or format check.
                         */
                        public void setSprice(String sprice) {
                            this.sprice = sprice;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        /**
                         * Stores the text unchanged; an unset unit reads as null.
                         */
                        public void setUnit(String unit) {
                            this.unit = unit;
                        }
                    }
                }
            }
        }
}
