/*
 * Holds a nested tree of plain data objects with no logic beyond reading and writing fields. The
 * top object keeps one DataBean. That DataBean keeps an order record, which holds a shop record,
 * plus a list of item records and a list of pay records. Each item record holds a goods record and
 * a goods_detail record, and the goods_detail record holds its own list of goods entries. Callers
 * read the tree by chaining getters down from getData(), and any link may be null because no
 * constructor or field initializer fills a default. No child keeps a reference to its parent, and
 * no accessor copies, checks or converts what it stores.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Adds one field, data, to whatever BaseRsp declares. Any other value a response carries comes
 * from the base class, so a reader that needs both the payload and those values has to touch two
 * levels of the hierarchy.
 */
public class RspGhotOrderDetailsModel extends BaseRsp {

    /**
     * Starts as null and stays null until setData runs. On a response whose data was never set,
     * getData().getOrder() throws NullPointerException, and every further hop down the tree needs
     * the same guard.
     */
    private DataBean data;

    /**
     * Returns the stored instance itself, not a copy. A caller that edits the returned DataBean,
     * for example by calling setPays(null), changes what every later getData() caller sees.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree in one assignment and drops the previous DataBean from this
     * object. Null is accepted and stored as is.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups three independent parts of one payload. The order, each item and each pay record
     * carry their own sheetid string, and no code in this class compares them, so agreement
     * between the parts depends only on what the setters were given.
     */
    public static class DataBean {

        /**
         * Null until setOrder runs. Reading any order field therefore needs a null check here
         * first, as well as one on data above it.
         */
        private OrderBean order;

        /**
         * Keeps elements in the list's own order, with duplicates allowed. The list has no link to
         * the order's hjzsl int, so an order with hjzsl 3 may sit beside a list of any length, or
         * beside null.
         */
        private List<ItemsBean> items;

        /**
         * Separate from items: a pay record has no reference to the item it relates to, and the
         * two lists may differ in length.
         */
        private List<PaysBean> pays;

        /**
         * Returns the same OrderBean instance that setOrder stored, so edits through it stay
         * visible in this DataBean.
         */
        public OrderBean getOrder() {
            return order;
        }

        /**
         * Stores the reference as given. Two DataBeans given one OrderBean share it, so a
         * setStatus on either is seen through both.
         */
        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Hands back the live list rather than a copy. Calling getItems().add(x) grows the list
         * this DataBean still holds, and a later getItems().size() counts x.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the caller's list reference, so the caller and this object share one list
         * afterwards. Clearing it on either side empties it for both.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Like getItems, returns the stored list itself. An empty list and a null field are two
         * distinct "no pays" states that a reader must each handle.
         */
        public List<PaysBean> getPays() {
            return pays;
        }

        /**
         * Keeps the reference without checking its contents, so a list containing null elements is
         * stored as is and later loops over it see those nulls.
         */
        public void setPays(List<PaysBean> pays) {
            this.pays = pays;
        }

        /**
         * Flat record of scalar fields plus one nested shop. Only sjfk, hjzje and ysje are double;
         * every other number is int, so only those three can hold a fraction. Several names here
         * also appear on ItemsBean, such as fk_sysy, hyzke, lszke and sqkh. Those are separate
         * storage, and setting one never updates the other.
         */
        public static class OrderBean {
            /**
             * approvedate, inputdate, canceldate and senddate are plain String fields, not a date
             * type. Nothing parses or checks them, and any text is stored exactly as the setter
             * received it.
             */
            private String approvedate;
            /**
             * iseditable, isvisible, isauditable and isdeletable are String rather than boolean,
             * so no true/false conversion happens here. A flag whose setter was never called reads
             * null, a third state beside whatever text values are set.
             */
            private String iseditable;
            private String mkt;
            private String str5;
            /**
             * Each int field starts at 0 when its setter is never called, so num5 == 0 cannot tell
             * an unset value from an explicit zero. The double fields start at 0.0 with the same
             * ambiguity.
             */
            private int num5;
            private int sswr_sysy;
            private int fk_sysy;
            private int hyzke;
            private int sqkzkfd;
            private int num4;
            private String inputdate;
            /**
             * status is a String on the order but an int on ShopBean, ItemsBean.GoodsBean and
             * GoodsDetailBean. A helper written for one of them cannot take another's value
             * without a conversion.
             */
            private String status;
            private String hykh;
            /**
             * userid and username on the order are independent of the userid and username on
             * GoodsDetailBean. Nothing here copies one to the other, so they may differ.
             */
            private String userid;
            private int num1;
            /**
             * fphm is an int while salefphm further down is a String, so comparing them needs a
             * conversion. An unset fphm reads 0, and an unset salefphm reads null.
             */
            private int fphm;
            private int bcjf;
            private String hysq;
            private String str4;
            private String str2;
            private String str3;
            private String isauditable;
            /**
             * The order's own sheetid. Items and pays declare their own sheetid fields, and
             * changing this one leaves theirs as they were.
             */
            private String sheetid;
            private String buyerinfo;
            /**
             * One of the three double fields on the order, with hjzje and ysje. Sums of doubles
             * pick up binary rounding; for example, 0.1 + 0.2 evaluates to 0.30000000000000004,
             * which shows when such values are compared with ==.
             */
            private double sjfk;
            private String isvisible;
            private String str1;
            private double hjzje;
            private String isdeletable;
            private int ljjf;
            private int zl;
            private String memo;
            private int hjzke;
            private double ysje;
            private String sqktype;
            /**
             * sqkh and sqktype on the order are separate from the fields of the same names on each
             * ItemsBean. Reading one level tells nothing about the other.
             */
            private String sqkh;
            private String thsq;
            private String salefphm;
            private String jfkh;
            private int num3;
            private int hjzsl;
            private String billtype;
            private int yhzke;
            private String username;
            private String canceldate;
            private int lszke;
            private String jdfhdd;
            private String senddate;
            private String approveoper;
            private String ghsq;
            private int num2;

            /**
             * Setters on this record accept any value, including negatives, and keep no history.
             * Calling setZl(5) and then setZl(2) leaves getZl() returning 2.
             */
            public int getZl() {
                return zl;
            }

            public void setZl(int zl) {
                this.zl = zl;
            }

            /**
             * Returns the String status or null. Calling .equals on the returned value throws when
             * the setter was never called, while a constant on the left, as in
             * "x".equals(getStatus()), does not.
             */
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
             * Returns the stored double. When hjzje was never set, the result is 0.0, not NaN, so
             * an absent total reads as zero.
             */
            public double getHjzje() {
                return hjzje;
            }

            public void setHjzje(double hjzje) {
                this.hjzje = hjzje;
            }

            public int getBcjf() {
                return bcjf;
            }

            public void setBcjf(int bcjf) {
                this.bcjf = bcjf;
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

            /**
             * Returns only the order-level sheetid. To check it against the items, each
             * ItemsBean's getSheetid() has to be read separately.
             */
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

            public double getYsje() {
                return ysje;
            }

            public void setYsje(double ysje) {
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

            public void setSjfk(double sjfk) {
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

            /**
             * Reads the shop field declared further down the class. Java lets methods use a field
             * declared after them, so the field's position has no effect on this accessor.
             */
            public ShopBean getShop() {
                return shop;
            }

            /**
             * Stores the reference. A ShopBean shared between two orders is one object, so
             * setShopname through either order's getShop() changes both.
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
             * Null until setShop is called, so getShop().getShopname() needs a null check on the
             * shop first. It is the only field of OrderBean whose type is another record.
             */
            private ShopBean shop;

            /**
             * Nested static class, so it is created without an OrderBean instance and holds no
             * link back to the order that keeps it. id is an int while shopid and headshopid are
             * Strings, so they cannot be compared without a conversion, and an unset id reads 0.
             */
            public static class ShopBean {
                private String shopname;
                private String headimage;
                private String manager;
                private String xyz;
                private int shopclass;
                private String shopid;
                private String telephone;
                private String address;
                private int regionid;
                private String shoptype;
                private String headshopid;
                private int id;

                /**
                 * Returns the int status declared a few lines below; Java resolves fields across
                 * the whole class body. On this record status is numeric, unlike the String status
                 * of OrderBean.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * created_at and updated_at keep their underscores in both field and accessor
                 * names, as in getCreated_at. No annotation in this class maps them to other
                 * names, so any code that binds by name sees these spellings.
                 */
                private String created_at;
                private String shopstatus;
                private String updated_at;
                private int status;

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

                /**
                 * Returns the shop's name as set, or null if setShopname was never called. No
                 * trimming or default happens here.
                 */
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

                /**
                 * The shop's address is separate from the address on GoodsDetailBean. The two
                 * fields share a name, but nothing here links them.
                 */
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
        }

        /**
         * One entry of the items list. It carries goodsid and goodsname directly, again inside its
         * goods record, and goods_detail holds a further goods list; no code keeps these copies
         * equal. jg, hjje and lsj are its only double fields, and every other number, including
         * sl, is an int.
         */
        public static class ItemsBean {
            /**
             * sl is an int, so only whole numbers fit. For example, setSl(2) followed by getSl()
             * returns 2, and an unset sl reads 0.
             */
            private int sl;
            private int fk_sysy;
            private String sqkh;
            /**
             * Null until setGoods_detail runs. Its type is the GoodsDetailBean declared further
             * down, and getGoods_detail returns this same instance.
             */
            private GoodsDetailBean goods_detail;
            private String unitname;
            private String goodsid;
            private double jg;
            private String unitid;
            private String goodsname;
            /**
             * The type here is ItemsBean.GoodsBean, the large goods record. It is not the smaller
             * GoodsBean nested inside GoodsDetailBean; the two share a simple name but are
             * different classes with different fields.
             */
            private GoodsBean goods;
            private int bzhl;
            private int cjzke;
            private double hjje;
            private int hjzk;
            private int hyzke;
            private int hyzkfd;
            private int hyzklje;
            private String isvipzk;
            private double lsj;
            private int lszke;
            private int lszkfd;
            private int lszre;
            private int lszzk;
            private int lszzr;
            private int ltzke;
            private String memo;
            private int num1;
            private int num2;
            private int num3;
            private int num4;
            private int num5;
            private int plzke;
            private int plzkfd;
            private int qtzke;
            private int qtzre;
            /**
             * serialid is an int with no link to the item's position in the list. Two items may
             * hold the same serialid, and nothing here reorders the list by it.
             */
            private int serialid;
            private String sheetid;
            private String sqktype;
            private int sqkzkfd;
            private int sswr_sysy;
            private String str1;
            private String str2;
            private String str3;
            private String str4;
            private String str5;
            private int xxtax;
            private String yhdjbh;
            private int yhzke;
            private int yhzkfd;
            private String zsdjbh;
            private int zszke;
            private int zszkfd;

            public int getFk_sysy() {
                return fk_sysy;
            }

            public void setFk_sysy(int fk_sysy) {
                this.fk_sysy = fk_sysy;
            }

            /**
             * Returns the stored GoodsDetailBean instance. Edits through it, such as replacing its
             * goods list, change this item's data directly.
             */
            public GoodsDetailBean getGoods_detail() {
                return goods_detail;
            }

            public void setGoods_detail(GoodsDetailBean goods_detail) {
                this.goods_detail = goods_detail;
            }

            public String getSqkh() {
                return sqkh;
            }

            public void setSqkh(String sqkh) {
                this.sqkh = sqkh;
            }

            public String getUnitname() {
                return unitname;
            }

            public void setUnitname(String unitname) {
                this.unitname = unitname;
            }

            public int getSl() {
                return sl;
            }

            public void setSl(int sl) {
                this.sl = sl;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            /**
             * Returns the item's own goods record, or null. Its goodsid may differ from this
             * item's goodsid, because each is set independently.
             */
            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public double getJg() {
                return jg;
            }

            public void setJg(double jg) {
                this.jg = jg;
            }

            public String getUnitid() {
                return unitid;
            }

            public void setUnitid(String unitid) {
                this.unitid = unitid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public int getBzhl() {
                return bzhl;
            }

            public void setBzhl(int bzhl) {
                this.bzhl = bzhl;
            }

            public int getCjzke() {
                return cjzke;
            }

            public void setCjzke(int cjzke) {
                this.cjzke = cjzke;
            }

            /**
             * Returns the double as set. Nothing here derives hjje from jg and sl, so calling
             * setJg(2.5) and setSl(3) leaves hjje at whatever it was, which is 0.0 if it was never
             * set.
             */
            public double getHjje() {
                return hjje;
            }

            public void setHjje(double hjje) {
                this.hjje = hjje;
            }

            public int getHjzk() {
                return hjzk;
            }

            public void setHjzk(int hjzk) {
                this.hjzk = hjzk;
            }

            public int getHyzke() {
                return hyzke;
            }

            public void setHyzke(int hyzke) {
                this.hyzke = hyzke;
            }

            public int getHyzkfd() {
                return hyzkfd;
            }

            public void setHyzkfd(int hyzkfd) {
                this.hyzkfd = hyzkfd;
            }

            public int getHyzklje() {
                return hyzklje;
            }

            public void setHyzklje(int hyzklje) {
                this.hyzklje = hyzklje;
            }

            public String getIsvipzk() {
                return isvipzk;
            }

            public void setIsvipzk(String isvipzk) {
                this.isvipzk = isvipzk;
            }

            public double getLsj() {
                return lsj;
            }

            public void setLsj(double lsj) {
                this.lsj = lsj;
            }

            public int getLszke() {
                return lszke;
            }

            public void setLszke(int lszke) {
                this.lszke = lszke;
            }

            public int getLszkfd() {
                return lszkfd;
            }

            public void setLszkfd(int lszkfd) {
                this.lszkfd = lszkfd;
            }

            public int getLszre() {
                return lszre;
            }

            public void setLszre(int lszre) {
                this.lszre = lszre;
            }

            public int getLszzk() {
                return lszzk;
            }

            public void setLszzk(int lszzk) {
                this.lszzk = lszzk;
            }

            public int getLszzr() {
                return lszzr;
            }

            public void setLszzr(int lszzr) {
                this.lszzr = lszzr;
            }

            public int getLtzke() {
                return ltzke;
            }

            public void setLtzke(int ltzke) {
                this.ltzke = ltzke;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public int getNum1() {
                return num1;
            }

            public void setNum1(int num1) {
                this.num1 = num1;
            }

            public int getNum2() {
                return num2;
            }

            public void setNum2(int num2) {
                this.num2 = num2;
            }

            public int getNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public int getNum4() {
                return num4;
            }

            public void setNum4(int num4) {
                this.num4 = num4;
            }

            public int getNum5() {
                return num5;
            }

            public void setNum5(int num5) {
                this.num5 = num5;
            }

            public int getPlzke() {
                return plzke;
            }

            public void setPlzke(int plzke) {
                this.plzke = plzke;
            }

            public int getPlzkfd() {
                return plzkfd;
            }

            public void setPlzkfd(int plzkfd) {
                this.plzkfd = plzkfd;
            }

            public int getQtzke() {
                return qtzke;
            }

            public void setQtzke(int qtzke) {
                this.qtzke = qtzke;
            }

            public int getQtzre() {
                return qtzre;
            }

            public void setQtzre(int qtzre) {
                this.qtzre = qtzre;
            }

            public int getSerialid() {
                return serialid;
            }

            public void setSerialid(int serialid) {
                this.serialid = serialid;
            }

            public String getSheetid() {
                return sheetid;
            }

            public void setSheetid(String sheetid) {
                this.sheetid = sheetid;
            }

            public String getSqktype() {
                return sqktype;
            }

            public void setSqktype(String sqktype) {
                this.sqktype = sqktype;
            }

            public int getSqkzkfd() {
                return sqkzkfd;
            }

            public void setSqkzkfd(int sqkzkfd) {
                this.sqkzkfd = sqkzkfd;
            }

            public int getSswr_sysy() {
                return sswr_sysy;
            }

            public void setSswr_sysy(int sswr_sysy) {
                this.sswr_sysy = sswr_sysy;
            }

            public String getStr1() {
                return str1;
            }

            public void setStr1(String str1) {
                this.str1 = str1;
            }

            public String getStr2() {
                return str2;
            }

            public void setStr2(String str2) {
                this.str2 = str2;
            }

            public String getStr3() {
                return str3;
            }

            public void setStr3(String str3) {
                this.str3 = str3;
            }

            public String getStr4() {
                return str4;
            }

            public void setStr4(String str4) {
                this.str4 = str4;
            }

            public String getStr5() {
                return str5;
            }

            public void setStr5(String str5) {
                this.str5 = str5;
            }

            public int getXxtax() {
                return xxtax;
            }

            public void setXxtax(int xxtax) {
                this.xxtax = xxtax;
            }

            public String getYhdjbh() {
                return yhdjbh;
            }

            public void setYhdjbh(String yhdjbh) {
                this.yhdjbh = yhdjbh;
            }

            public int getYhzke() {
                return yhzke;
            }

            public void setYhzke(int yhzke) {
                this.yhzke = yhzke;
            }

            public int getYhzkfd() {
                return yhzkfd;
            }

            public void setYhzkfd(int yhzkfd) {
                this.yhzkfd = yhzkfd;
            }

            public String getZsdjbh() {
                return zsdjbh;
            }

            public void setZsdjbh(String zsdjbh) {
                this.zsdjbh = zsdjbh;
            }

            public int getZszke() {
                return zszke;
            }

            public void setZszke(int zszke) {
                this.zszke = zszke;
            }

            public int getZszkfd() {
                return zszkfd;
            }

            public void setZszkfd(int zszkfd) {
                this.zszkfd = zszkfd;
            }

            /**
             * Large goods record attached to one item. Its prices cprice, wprice, sprice and
             * rprice and the values cust01 to cust04 are double. cost, adviceprice and the rate,
             * bear and discount limit fields are int. Its goodsid and goodsname are separate from
             * the item's own, and no code here keeps them in step.
             */
            public static class GoodsBean {
                private String brandid;
                private double cprice;
                private String venderid;
                private String cover_image;
                private String goodsid;
                private String issale;
                private String isdimension;
                private double wprice;
                private int managetype;
                private String mnemoniccode;
                private String customno;
                /**
                 * cost is an int even though cprice beside it is a double, so setCost takes only
                 * whole numbers. An unset cost reads 0.
                 */
                private int cost;
                private String isserialnumber;
                private String istermvalidity;
                private String content;
                private String categoryid;
                private String isauthorizediscount;
                private double sprice;
                private int goodsop;
                private String goodsname;
                private String images;
                /**
                 * id is an int while goodsid, goodscode and barcode are Strings. An unset id reads
                 * 0, and an unset String reads null.
                 */
                private int id;
                private String updated_at;
                private String created_at;
                private String descript;
                private String goodsspec;
                private int goodstypeid;
                private String goodscode;
                private int manamode;
                private int adviceprice;
                private String barcode;
                private int cdiscountbear;
                private int costtaxrate;
                /**
                 * cust01 to cust04 are four independent doubles with no relation computed between
                 * them. Each starts at 0.0 until its own setter runs.
                 */
                private double cust01;
                private double cust02;
                private double cust03;
                private double cust04;
                private String goodsename;
                private String goodslname;
                private int goodsstatus;
                /**
                 * indate is a plain String, so no date parsing or range check happens here.
                 */
                private String indate;
                private String isbatch;
                private String isnegativesale;
                private String isorder;
                private String isret;
                private String isvipdiscount;
                private int maxdiscountrate;
                private int maxdiscountvalue;
                private int priceaccuracy;
                private int pricerate;
                private double rprice;
                private int saletaxrate;
                private int sdiscountbear;
                private int status;
                private String unitname;
                private int wdiscountbear;

                /**
                 * Setters for the first block of fields come first, and their getters follow as a
                 * separate block; later fields use get/set pairs. Member order has no effect on
                 * behaviour in Java, so members can be regrouped without changing results.
                 */
                public void setBrandid(String brandid) {
                    this.brandid = brandid;
                }

                public void setCprice(double cprice) {
                    this.cprice = cprice;
                }

                public void setVenderid(String venderid) {
                    this.venderid = venderid;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public void setIssale(String issale) {
                    this.issale = issale;
                }

                public void setIsdimension(String isdimension) {
                    this.isdimension = isdimension;
                }

                public void setWprice(double wprice) {
                    this.wprice = wprice;
                }

                public void setManagetype(int managetype) {
                    this.managetype = managetype;
                }

                public void setMnemoniccode(String mnemoniccode) {
                    this.mnemoniccode = mnemoniccode;
                }

                public void setCustomno(String customno) {
                    this.customno = customno;
                }

                public void setCost(int cost) {
                    this.cost = cost;
                }

                public void setIsserialnumber(String isserialnumber) {
                    this.isserialnumber = isserialnumber;
                }

                public void setIstermvalidity(String istermvalidity) {
                    this.istermvalidity = istermvalidity;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCategoryid(String categoryid) {
                    this.categoryid = categoryid;
                }

                public void setIsauthorizediscount(String isauthorizediscount) {
                    this.isauthorizediscount = isauthorizediscount;
                }

                public void setSprice(double sprice) {
                    this.sprice = sprice;
                }

                public void setGoodsop(int goodsop) {
                    this.goodsop = goodsop;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                public void setGoodsspec(String goodsspec) {
                    this.goodsspec = goodsspec;
                }

                public void setGoodstypeid(int goodstypeid) {
                    this.goodstypeid = goodstypeid;
                }

                public void setGoodscode(String goodscode) {
                    this.goodscode = goodscode;
                }

                public void setManamode(int manamode) {
                    this.manamode = manamode;
                }

                public String getBrandid() {
                    return brandid;
                }

                public double getCprice() {
                    return cprice;
                }

                public String getVenderid() {
                    return venderid;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public String getIssale() {
                    return issale;
                }

                public String getIsdimension() {
                    return isdimension;
                }

                public double getWprice() {
                    return wprice;
                }

                public int getManagetype() {
                    return managetype;
                }

                public String getMnemoniccode() {
                    return mnemoniccode;
                }

                public String getCustomno() {
                    return customno;
                }

                public int getCost() {
                    return cost;
                }

                public String getIsserialnumber() {
                    return isserialnumber;
                }

                public String getIstermvalidity() {
                    return istermvalidity;
                }

                public String getContent() {
                    return content;
                }

                public String getCategoryid() {
                    return categoryid;
                }

                public String getIsauthorizediscount() {
                    return isauthorizediscount;
                }

                public double getSprice() {
                    return sprice;
                }

                public int getGoodsop() {
                    return goodsop;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public String getImages() {
                    return images;
                }

                public int getId() {
                    return id;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getDescript() {
                    return descript;
                }

                public String getGoodsspec() {
                    return goodsspec;
                }

                public int getGoodstypeid() {
                    return goodstypeid;
                }

                public String getGoodscode() {
                    return goodscode;
                }

                public int getManamode() {
                    return manamode;
                }

                public int getAdviceprice() {
                    return adviceprice;
                }

                public void setAdviceprice(int adviceprice) {
                    this.adviceprice = adviceprice;
                }

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public int getCdiscountbear() {
                    return cdiscountbear;
                }

                public void setCdiscountbear(int cdiscountbear) {
                    this.cdiscountbear = cdiscountbear;
                }

                public int getCosttaxrate() {
                    return costtaxrate;
                }

                public void setCosttaxrate(int costtaxrate) {
                    this.costtaxrate = costtaxrate;
                }

                public double getCust01() {
                    return cust01;
                }

                public void setCust01(double cust01) {
                    this.cust01 = cust01;
                }

                public double getCust02() {
                    return cust02;
                }

                public void setCust02(double cust02) {
                    this.cust02 = cust02;
                }

                public double getCust03() {
                    return cust03;
                }

                public void setCust03(double cust03) {
                    this.cust03 = cust03;
                }

                public double getCust04() {
                    return cust04;
                }

                public void setCust04(double cust04) {
                    this.cust04 = cust04;
                }

                public String getGoodsename() {
                    return goodsename;
                }

                public void setGoodsename(String goodsename) {
                    this.goodsename = goodsename;
                }

                public String getGoodslname() {
                    return goodslname;
                }

                public void setGoodslname(String goodslname) {
                    this.goodslname = goodslname;
                }

                public int getGoodsstatus() {
                    return goodsstatus;
                }

                public void setGoodsstatus(int goodsstatus) {
                    this.goodsstatus = goodsstatus;
                }

                public String getIndate() {
                    return indate;
                }

                public void setIndate(String indate) {
                    this.indate = indate;
                }

                public String getIsbatch() {
                    return isbatch;
                }

                public void setIsbatch(String isbatch) {
                    this.isbatch = isbatch;
                }

                public String getIsnegativesale() {
                    return isnegativesale;
                }

                public void setIsnegativesale(String isnegativesale) {
                    this.isnegativesale = isnegativesale;
                }

                public String getIsorder() {
                    return isorder;
                }

                public void setIsorder(String isorder) {
                    this.isorder = isorder;
                }

                public String getIsret() {
                    return isret;
                }

                public void setIsret(String isret) {
                    this.isret = isret;
                }

                public String getIsvipdiscount() {
                    return isvipdiscount;
                }

                public void setIsvipdiscount(String isvipdiscount) {
                    this.isvipdiscount = isvipdiscount;
                }

                public int getMaxdiscountrate() {
                    return maxdiscountrate;
                }

                public void setMaxdiscountrate(int maxdiscountrate) {
                    this.maxdiscountrate = maxdiscountrate;
                }

                public int getMaxdiscountvalue() {
                    return maxdiscountvalue;
                }

                public void setMaxdiscountvalue(int maxdiscountvalue) {
                    this.maxdiscountvalue = maxdiscountvalue;
                }

                public int getPriceaccuracy() {
                    return priceaccuracy;
                }

                public void setPriceaccuracy(int priceaccuracy) {
                    this.priceaccuracy = priceaccuracy;
                }

                public int getPricerate() {
                    return pricerate;
                }

                public void setPricerate(int pricerate) {
                    this.pricerate = pricerate;
                }

                public double getRprice() {
                    return rprice;
                }

                public void setRprice(double rprice) {
                    this.rprice = rprice;
                }

                public int getSaletaxrate() {
                    return saletaxrate;
                }

                public void setSaletaxrate(int saletaxrate) {
                    this.saletaxrate = saletaxrate;
                }

                public int getSdiscountbear() {
                    return sdiscountbear;
                }

                public void setSdiscountbear(int sdiscountbear) {
                    this.sdiscountbear = sdiscountbear;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUnitname() {
                    return unitname;
                }

                public void setUnitname(String unitname) {
                    this.unitname = unitname;
                }

                public int getWdiscountbear() {
                    return wdiscountbear;
                }

                public void setWdiscountbear(int wdiscountbear) {
                    this.wdiscountbear = wdiscountbear;
                }
            }

            /**
             * Detail record hung off one item, with its own address, fee, status and goods list.
             * delivery_fee, discount, total_fee and total_num are int. Nothing here computes
             * total_num from the goods list, so total_num 2 can sit beside a list of five entries.
             */
            public static class GoodsDetailBean {
                /**
                 * _id starts with an underscore, and its accessors are named get_id and set_id
                 * rather than getId and setId. The value is reached only through those two names.
                 */
                private String _id;
                private String address;
                private String cardno;
                private String city;
                private int delivery_fee;
                private int discount;
                private String district;
                /**
                 * Inside GoodsDetailBean, the simple name GoodsBean resolves to the nested
                 * GoodsDetailBean.GoodsBean declared below, which shadows ItemsBean.GoodsBean.
                 * This list therefore holds the small ten-field goods entries, not the large goods
                 * record.
                 */
                private List<GoodsBean> goods;
                private String leave_msg;
                private String order_time;
                private String orderid;
                private String pay_id;
                /**
                 * pickNumber is camelCase while its neighbours use underscores, such as order_time
                 * and leave_msg. Each accessor follows its field's spelling, for example
                 * getPickNumber and getOrder_time.
                 */
                private String pickNumber;
                private String province;
                private String shopid;
                private int status;
                /**
                 * total_fee is an int, so it holds whole numbers only. Nothing here checks it
                 * against delivery_fee, discount or the fee of each goods entry.
                 */
                private int total_fee;
                private int total_num;
                private String userid;
                private String username;

                public String getPickNumber() {
                    return pickNumber;
                }

                public void setPickNumber(String pickNumber) {
                    this.pickNumber = pickNumber;
                }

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

                /**
                 * Returns the int as stored, or 0 when setDelivery_fee was never called. That
                 * matches an explicit zero.
                 */
                public int getDelivery_fee() {
                    return delivery_fee;
                }

                public void setDelivery_fee(int delivery_fee) {
                    this.delivery_fee = delivery_fee;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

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

                public void set_id(String _id) {
                    this._id = _id;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public void setTotal_num(int total_num) {
                    this.total_num = total_num;
                }

                /**
                 * Returns the shared list. An element obtained through it is the same object held
                 * in the list, so calling setNum on that element changes the list entry.
                 */
                public List<GoodsBean> getGoods() {
                    return goods;
                }

                public void setGoods(List<GoodsBean> goods) {
                    this.goods = goods;
                }

                /**
                 * Small goods entry inside a detail record. sprice is its only double; fee,
                 * discount, num and id are int. Nothing here derives fee from sprice and num: with
                 * sprice 2.5 and num 4, fee stays 0 unless setFee is called.
                 */
                public static class GoodsBean {
                    private int discount;
                    private int fee;
                    private String goodsid;
                    private String goodslname;
                    private String goodsname;
                    private int id;
                    private int num;
                    private String shopid;
                    private double sprice;
                    private String unit;

                    public String getGoodslname() {
                        return goodslname;
                    }

                    public void setGoodslname(String goodslname) {
                        this.goodslname = goodslname;
                    }

                    public int getFee() {
                        return fee;
                    }

                    public void setFee(int fee) {
                        this.fee = fee;
                    }

                    public String getShopid() {
                        return shopid;
                    }

                    public void setShopid(String shopid) {
                        this.shopid = shopid;
                    }

                    public int getDiscount() {
                        return discount;
                    }

                    public void setDiscount(int discount) {
                        this.discount = discount;
                    }

                    public String getGoodsid() {
                        return goodsid;
                    }

                    public void setGoodsid(String goodsid) {
                        this.goodsid = goodsid;
                    }

                    public int getNum() {
                        return num;
                    }

                    public void setNum(int num) {
                        this.num = num;
                    }

                    public String getGoodsname() {
                        return goodsname;
                    }

                    public void setGoodsname(String goodsname) {
                        this.goodsname = goodsname;
                    }

                    /**
                     * Returns the double sprice of this small entry. It is independent of the
                     * sprice on ItemsBean.GoodsBean, even for the same goodsid.
                     */
                    public double getSprice() {
                        return sprice;
                    }

                    public void setSprice(double sprice) {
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

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }
            }
        }

        /**
         * One entry of the pays list. je and ybje are its only double fields; hl, kye, rowno and
         * num1 to num5 are int. num4, num5 and str5 are declared among the accessors instead of
         * with the other fields, which Java permits, so each accessor still reads and writes its
         * own field.
         */
        public static class PaysBean {
            private String paycode;
            private double je;
            private String batch;
            private String idno;
            private String memo;
            private String str2;
            private int hl;
            private double ybje;
            private String payname;
            private String sheetid;
            private int num1;
            private int kye;
            private int num3;
            /**
             * rowno is an int kept as given. The list keeps its own element order, and nothing
             * here sorts the pays by rowno or checks that the values are unique.
             */
            private int rowno;
            private String payno;
            private String str1;
            private String str3;
            private String str4;
            private int num2;
            /**
             * flag is a String, not a boolean or enum, so no value set is checked against a fixed
             * set. An unset flag reads null.
             */
            private String flag;

            public String getPaycode() {
                return paycode;
            }

            public void setPaycode(String paycode) {
                this.paycode = paycode;
            }

            /**
             * Reads num4, which is declared just after this pair. For methods, Java resolves field
             * names across the whole class body.
             */
            public int getNum4() {
                return num4;
            }

            public void setNum4(int num4) {
                this.num4 = num4;
            }

            private int num4;

            public int getNum5() {
                return num5;
            }

            public void setNum5(int num5) {
                this.num5 = num5;
            }

            private int num5;

            public int getNum1() {
                return num1;
            }

            public void setNum1(int num1) {
                this.num1 = num1;
            }

            public int getNum2() {
                return num2;
            }

            public void setNum2(int num2) {
                this.num2 = num2;
            }

            public int getNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public int getKye() {
                return kye;
            }

            public void setKye(int kye) {
                this.kye = kye;
            }

            public String getStr3() {
                return str3;
            }

            public void setStr3(String str3) {
                this.str3 = str3;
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

            public double getYbje() {
                return ybje;
            }

            public void setYbje(double ybje) {
                this.ybje = ybje;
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

            /**
             * str5 is declared here, after its getter and setter above. Moving the declaration
             * anywhere in the class body leaves both accessors working unchanged.
             */
            private String str5;

            public String getSheetid() {
                return sheetid;
            }

            public void setSheetid(String sheetid) {
                this.sheetid = sheetid;
            }

            public int getRowno() {
                return rowno;
            }

            public void setRowno(int rowno) {
                this.rowno = rowno;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            /**
             * Returns flag as stored. Code that branches on it has to handle null as well as
             * whatever text the setter was given.
             */
            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public int getHl() {
                return hl;
            }

            public void setHl(int hl) {
                this.hl = hl;
            }

            /**
             * Returns the double je without rounding. je and ybje are separate values with no
             * derivation between them, so setting je leaves ybje unchanged.
             */
            public double getJe() {
                return je;
            }

            public void setJe(double je) {
                this.je = je;
            }

            public String getPayno() {
                return payno;
            }

            public void setPayno(String payno) {
                this.payno = payno;
            }

            public String getBatch() {
                return batch;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public String getIdno() {
                return idno;
            }

            public void setIdno(String idno) {
                this.idno = idno;
            }

            public String getPayname() {
                return payname;
            }

            public void setPayname(String payname) {
                this.payname = payname;
            }
        }
    }
}
