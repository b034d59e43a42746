/*
 * Holds the data of one response as a tree of plain mutable beans: the response object carries a
 * DataBean, which groups one OrderBean with a list of ItemsBean rows and a list of PaysBean rows.
 * The order nests a ShopBean, and each item row nests a GoodsBean. No method computes anything:
 * every getter returns the stored field as it is, and every setter replaces it without checks, so
 * values get in only through the setters or through reflection on the private fields. Nothing
 * links the parts to each other, so identifiers or amounts repeated at several levels, such as
 * sheetid, are never cross-checked or kept in step. Fields left unset keep Java defaults: 0 for
 * int, 0.0 for double, and null for String, lists and nested beans.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Inherits whatever BaseRsp holds unchanged and adds a single payload reference. Callers reach
 * every other value in this file by walking down from getData(), so a null payload stops the whole
 * chain.
 */
public class RspGhotDtailModel extends BaseRsp {


    /**
     * Starts as null and stays null until setData runs or the field is filled by reflection. In
     * that state a call such as getData().getOrder() throws NullPointerException, so check it
     * first.
     */
    private DataBean data;

    /**
     * Hands back the stored object itself, not a copy, so any change made through the returned
     * DataBean is seen by every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Swaps in a new payload as a whole. The previous DataBean is left as it was, and code still
     * holding it keeps seeing its old contents.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the order header with its item rows and payment rows. It is a static nested class
     * with no declared constructor, so it has the implicit no-argument constructor and can be
     * built as new RspGhotDtailModel.DataBean() without an enclosing response instance.
     */
    public static class DataBean {

        /**
         * One header per payload. It is null until set, and the items and pays lists can still be
         * present on their own while it is null.
         */
        private OrderBean order;
        /**
         * Row order is simply the order of the list as set, and nothing ties a row's position to
         * its serialid. Null and an empty list are two different states, and a reader must handle
         * both.
         */
        private List<ItemsBean> items;
        /**
         * Held like items: the list's own order is kept, rowno inside each PaysBean is a separate
         * value, and no check compares this list with the items or the header.
         */
        private List<PaysBean> pays;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Returns the live list, so add or remove calls on the result change this model directly.
         * It returns null when nothing was set.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later edits to that list
         * by the caller show up here as well.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Behaves like getItems: the returned list is the stored one and may be null.
         */
        public List<PaysBean> getPays() {
            return pays;
        }

        /**
         * Stores the given list reference as is. Passing null clears the payments, and passing a
         * list the caller keeps changing lets those changes through.
         */
        public void setPays(List<PaysBean> pays) {
            this.pays = pays;
        }

        /**
         * Header of one bill: flat text and int fields plus one nested ShopBean. Several names
         * here, such as hyzke, yhzke, lszke, sqkh and sheetid, also occur on ItemsBean. The two
         * sets are independent fields, and nothing sums or copies values between them.
         */
        public static class OrderBean {


            /**
             * Being a String, the bill type must be compared with equals against the codes listed
             * below. The setter accepts any text or null, so a value outside that list is stored
             * without complaint.
             */
            private String billtype;//单据分类（LSD2实体订单，NLSD无实体订单(虚拟礼券),LSDS商品销售,LSDR销售退货,LSDT仅退款,LSDG礼券购买,
            // LSDK开卡,LSDC充值,LSDX消卡,LSDZ销售作废）
            private String canceldate;
            private String mkt;
            /**
             * Int fields in this header start at 0, so a value that was never set reads the same
             * as an explicit zero. If that difference matters, it has to be carried some other
             * way.
             */
            private int ljjf;
            private int bcjf;
            private String jdfhdd;
            /**
             * The underscore is kept in the accessor names getFk_sysy and setFk_sysy, so the
             * property name matches the field. ItemsBean has its own fk_sysy with the same naming,
             * held separately.
             */
            private int fk_sysy;
            private int yhzke;
            private int hyzke;
            /**
             * Dates in this header, such as inputdate, approvedate, canceldate and senddate, are
             * kept as plain text. Nothing here parses them, so sorting or comparing them is a text
             * comparison unless the caller parses them first.
             */
            private String inputdate;
            private int ysje;
            private String buyerinfo;
            private int sjfk;
            /**
             * num1 to num5, together with str1 to str5, form a generic numbered set that ItemsBean
             * and PaysBean repeat under the same names. Each object keeps its own copies.
             */
            private int num1;
            private int num2;
            private int num3;
            private int num4;
            private int num5;
            private int sswr_sysy;
            private String userid;
            private String str3;
            private String str4;
            private String str1;
            private String str2;
            private String str5;
            private String approvedate;
            private String approveoper;
            /**
             * Nothing here adds up the item rows into this total. After setItems it still holds
             * whatever was last set, or 0 if nothing was.
             */
            private int hjzsl;//总销售数量
            /**
             * Not derived from the discount fields on the items or on the header. It is stored
             * only as set, and being an int it holds whole numbers only.
             */
            private int hjzke;//合计总抵扣金额
            /**
             * Holds whole numbers only and is not recomputed from the items' hjje. Comparing it
             * with a sum of those rows is left to the caller, and such a sum is best kept in a
             * long (see hjje on ItemsBean).
             */
            private int hjzje;//合计总金额
            private int sqkzkfd;
            private String memo;
            private String sheetid;
            private String hysq;
            private String sqktype;
            /**
             * Flags such as iseditable, isvisible, isauditable and isdeletable are Strings rather
             * than booleans, so they are tested with equals and may be null. No set of allowed
             * values is fixed in this class.
             */
            private String iseditable;
            private String isvisible;
            private String thsq;
            private String hykh;
            private String sqkh;
            private String ghsq;
            private String isauditable;
            private String isdeletable;//是否删除零售
            /**
             * Null until set, so code reading getShop().getShopname() needs a null check first.
             * The ShopBean stored here is the same object a caller passed in.
             */
            private ShopBean shop;
            private String username;
            private String salefphm;
            private int lszke;
            private String jfkh;
            private String senddate;
            private int zl;
            /**
             * This status is a String, while ShopBean.status and GoodsBean.status are ints. The
             * three are separate fields and cannot be compared directly without conversion.
             */
            private String status;


            /**
             * Getters and setters from here on pass fields straight through with no conversion,
             * rounding or validation. A negative or out-of-range int set here comes back
             * unchanged.
             */
            public int getZl() {
                return zl;
            }

            public void setZl(int zl) {
                this.zl = zl;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public int getHjzje() {
                return hjzje;
            }

            public void setHjzje(int hjzje) {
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

            /**
             * Returns the stored text exactly. A caller testing it should put the literal first,
             * as in "LSDS".equals(getBilltype()), so that a null bill type yields false instead of
             * throwing, as a switch on a null String would.
             */
            public String getBilltype() {
                return billtype;
            }

            public void setBilltype(String billtype) {
                this.billtype = billtype;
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

            public int getYsje() {
                return ysje;
            }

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

            public int getSjfk() {
                return sjfk;
            }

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

            /**
             * The accessors for fphm appear above its declaration, which Java allows. Where the
             * field sits in the class changes nothing about how it is read or written.
             */
            public int getFphm() {
                return fphm;
            }

            public void setFphm(int fphm) {
                this.fphm = fphm;
            }

            /**
             * Declared as int, unlike salefphm, which is a String. Setting one does not change the
             * other, so the two may disagree.
             */
            private int fphm;

            /**
             * Returns the nested shop object itself. Editing it through this reference changes the
             * header's shop for every holder of this order.
             */
            public ShopBean getShop() {
                return shop;
            }

            /**
             * Takes the shop by reference, with no copy and no null check, so setShop(null) simply
             * removes it.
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
             * Shop record nested inside the header. It carries an int id, a String shopid and a
             * String headshopid. Nothing here checks that these agree with each other or that
             * headshopid names another shop in this payload.
             */
            public static class ShopBean {
                private int id;
                private int regionid;
                /**
                 * This int status sits beside the String shopstatus. The two are separate fields
                 * that the class never keeps in step.
                 */
                private int status;
                private String shopid;
                private String shopname;
                private String shopstatus;
                private String headimage;
                private String manager;
                private String address;
                private String headshopid;
                private String telephone;
                private String xyz;
                private String shoptype;
                private int shopclass;
                /**
                 * created_at and updated_at keep their underscores in getCreated_at and
                 * getUpdated_at. Both are text and are not parsed here.
                 */
                private String created_at;
                private String updated_at;

                /**
                 * Returns 0 when no status was set, which cannot be told apart from an explicit 0.
                 */
                public int getStatus() {
                    return status;
                }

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
        }

        /**
         * One row of the bill. Its int fields hold whole numbers and default to 0. None of them is
         * derived from another here, so a row's totals and discount fields hold only what was set.
         */
        public static class ItemsBean {

            private String goodsid;
            private String str4;
            private String str5;
            private String str1;
            private String str2;
            /**
             * Pairs of names such as hyzkfd and hyzke, lszkfd and lszke, or plzkfd and plzke are
             * stored independently, and changing one never updates its partner.
             */
            private int hyzkfd;
            private int hyzklje;
            private int hjzk;
            private int num5;
            private String goodsname;
            /**
             * Per-row value held as an int. When adding hjje across rows, an int sum wraps past
             * 2147483647: 2000000000 + 200000000 gives -2094967296 in int arithmetic, while
             * summing into a long keeps the true 2200000000.
             */
            private int hjje;
            private String sqkh;
            private int lsj;
            private int lszkfd;
            private int lszre;
            private String sqktype;
            private int hyzke;
            private int ltzke;
            private String memo;
            private int num1;
            private int num2;
            private int sswr_sysy;
            private int cjzke;
            private int yhzke;
            private int qtzke;
            /**
             * Each row keeps its own sheetid. Nothing compares it with the header's sheetid or
             * with those on the payment rows.
             */
            private String sheetid;
            private int bzhl;
            /**
             * Independent of where the row sits in the items list. Two rows may carry the same
             * serialid, and nothing here detects that.
             */
            private int serialid;
            private int lszzk;
            private int sqkzkfd;
            private String str3;
            private int zszkfd;
            private String yhdjbh;
            private int qtzre;
            private int num3;
            private String unitid;
            private int num4;
            private int sl;
            private int yhzkfd;
            /**
             * A text flag on the row, separate from GoodsBean.isvipdiscount. The two are never
             * synchronised, so they can disagree for the same goods.
             */
            private String isvipzk;
            private String zsdjbh;
            private int lszzr;
            private int plzkfd;
            private int plzke;
            private int jg;
            private int fk_sysy;
            private int xxtax;
            private int zszke;
            /**
             * Nested goods record. goodsid, goodsname and unitname exist both here on the row and
             * inside GoodsBean, and setting one copy leaves the other unchanged.
             */
            private GoodsBean goods;
            private int lszke;
            private String unitname;

            /**
             * Item accessors follow the same pass-through pattern as the header's: values come
             * back exactly as set, with no rounding, range check or conversion.
             */
            public int getNum4() {
                return num4;
            }

            public void setNum4(int num4) {
                this.num4 = num4;
            }

            public String getYhdjbh() {
                return yhdjbh;
            }

            public void setYhdjbh(String yhdjbh) {
                this.yhdjbh = yhdjbh;
            }

            public int getLszke() {
                return lszke;
            }

            public void setLszke(int lszke) {
                this.lszke = lszke;
            }

            public int getZszkfd() {
                return zszkfd;
            }

            public void setZszkfd(int zszkfd) {
                this.zszkfd = zszkfd;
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

            public int getLsj() {
                return lsj;
            }

            public void setLsj(int lsj) {
                this.lsj = lsj;
            }

            public int getLszzr() {
                return lszzr;
            }

            public void setLszzr(int lszzr) {
                this.lszzr = lszzr;
            }

            public int getSswr_sysy() {
                return sswr_sysy;
            }

            public void setSswr_sysy(int sswr_sysy) {
                this.sswr_sysy = sswr_sysy;
            }

            public int getHyzkfd() {
                return hyzkfd;
            }

            public void setHyzkfd(int hyzkfd) {
                this.hyzkfd = hyzkfd;
            }

            public int getFk_sysy() {
                return fk_sysy;
            }

            public void setFk_sysy(int fk_sysy) {
                this.fk_sysy = fk_sysy;
            }

            public int getLszzk() {
                return lszzk;
            }

            public void setLszzk(int lszzk) {
                this.lszzk = lszzk;
            }

            public int getBzhl() {
                return bzhl;
            }

            public void setBzhl(int bzhl) {
                this.bzhl = bzhl;
            }

            public int getHyzke() {
                return hyzke;
            }

            public void setHyzke(int hyzke) {
                this.hyzke = hyzke;
            }

            public int getSerialid() {
                return serialid;
            }

            public void setSerialid(int serialid) {
                this.serialid = serialid;
            }

            public int getZszke() {
                return zszke;
            }

            public void setZszke(int zszke) {
                this.zszke = zszke;
            }

            public int getHyzklje() {
                return hyzklje;
            }

            public void setHyzklje(int hyzklje) {
                this.hyzklje = hyzklje;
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

            public int getQtzke() {
                return qtzke;
            }

            public void setQtzke(int qtzke) {
                this.qtzke = qtzke;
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

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public int getHjje() {
                return hjje;
            }

            public void setHjje(int hjje) {
                this.hjje = hjje;
            }

            public int getYhzke() {
                return yhzke;
            }

            public void setYhzke(int yhzke) {
                this.yhzke = yhzke;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public int getLtzke() {
                return ltzke;
            }

            public void setLtzke(int ltzke) {
                this.ltzke = ltzke;
            }

            public String getSheetid() {
                return sheetid;
            }

            public void setSheetid(String sheetid) {
                this.sheetid = sheetid;
            }

            public String getIsvipzk() {
                return isvipzk;
            }

            public void setIsvipzk(String isvipzk) {
                this.isvipzk = isvipzk;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public int getHjzk() {
                return hjzk;
            }

            public void setHjzk(int hjzk) {
                this.hjzk = hjzk;
            }

            public int getPlzkfd() {
                return plzkfd;
            }

            public void setPlzkfd(int plzkfd) {
                this.plzkfd = plzkfd;
            }

            public int getPlzke() {
                return plzke;
            }

            public void setPlzke(int plzke) {
                this.plzke = plzke;
            }

            public String getSqkh() {
                return sqkh;
            }

            public void setSqkh(String sqkh) {
                this.sqkh = sqkh;
            }

            public String getUnitid() {
                return unitid;
            }

            public void setUnitid(String unitid) {
                this.unitid = unitid;
            }

            public int getSqkzkfd() {
                return sqkzkfd;
            }

            public void setSqkzkfd(int sqkzkfd) {
                this.sqkzkfd = sqkzkfd;
            }

            public int getJg() {
                return jg;
            }

            public void setJg(int jg) {
                this.jg = jg;
            }

            public String getSqktype() {
                return sqktype;
            }

            public void setSqktype(String sqktype) {
                this.sqktype = sqktype;
            }

            public int getXxtax() {
                return xxtax;
            }

            public void setXxtax(int xxtax) {
                this.xxtax = xxtax;
            }

            public String getZsdjbh() {
                return zsdjbh;
            }

            public void setZsdjbh(String zsdjbh) {
                this.zsdjbh = zsdjbh;
            }

            /**
             * Returns the nested object itself, or null, so code reading getGoods().getCprice()
             * has to check for null first.
             */
            public GoodsBean getGoods() {
                return goods;
            }

            /**
             * Stores the reference given. Two rows set with the same GoodsBean share it, and an
             * edit made through one row shows in the other.
             */
            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public String getUnitname() {
                return unitname;
            }

            public void setUnitname(String unitname) {
                this.unitname = unitname;
            }

            public int getLszre() {
                return lszre;
            }

            public void setLszre(int lszre) {
                this.lszre = lszre;
            }

            public int getLszkfd() {
                return lszkfd;
            }

            public void setLszkfd(int lszkfd) {
                this.lszkfd = lszkfd;
            }

            public String getStr3() {
                return str3;
            }

            public void setStr3(String str3) {
                this.str3 = str3;
            }

            public int getYhzkfd() {
                return yhzkfd;
            }

            public void setYhzkfd(int yhzkfd) {
                this.yhzkfd = yhzkfd;
            }

            public int getCjzke() {
                return cjzke;
            }

            public void setCjzke(int cjzke) {
                this.cjzke = cjzke;
            }

            public int getSl() {
                return sl;
            }

            public void setSl(int sl) {
                this.sl = sl;
            }

            public int getQtzre() {
                return qtzre;
            }

            public void setQtzre(int qtzre) {
                this.qtzre = qtzre;
            }

            /**
             * Goods master data attached to a row. Its fields ending in price are doubles except
             * adviceprice, and cost is an int, so mixing them promotes the result to double. For
             * example, a cprice of 12.5 minus a cost of 10 gives 2.5.
             */
            public static class GoodsBean {

                /**
                 * Text rather than a number, so leading zeros in a category code are kept. It is
                 * not checked against any category list.
                 */
                private String categoryid;//品类编号
                /**
                 * The setter takes any int, so a code outside the listed ones, such as 7, is kept
                 * as is. This field is also separate from the int status further down.
                 */
                private int goodsstatus;//商品状态（0-正常有效，1-品牌过期，2-商品过期）
                /**
                 * Stored without a range check, like goodsstatus. Nothing here chooses any
                 * behaviour from its value.
                 */
                private int manamode;//商品管理方式(0-无货号管理，1-货号管理)
                private String mnemoniccode;
                /**
                 * cust01 to cust04 are doubles and start at 0.0. Nothing here gives them any
                 * relation to the price fields.
                 */
                private double cust02;
                private String isbatch;
                private String goodslname;
                private double cust04;
                /**
                 * Both tax rate fields, costtaxrate and saletaxrate, are ints, so they cannot hold
                 * a fractional rate. Nothing here applies them to any price.
                 */
                private int costtaxrate;
                private String isauthorizediscount;
                private int wdiscountbear;
                private int managetype;
                private String goodsid;
                private String indate;
                private String isorder;
                private String venderid;
                /**
                 * GoodsBean carries both this int id and the String goodsid, and nothing here
                 * requires them to match.
                 */
                private int id;
                private String descript;
                private int adviceprice;
                private String brandid;
                private int saletaxrate;
                private double cprice;
                private int cdiscountbear;
                private String istermvalidity;
                private String isnegativesale;
                /**
                 * images and cover_image are separate text fields, and this class keeps no link
                 * between them.
                 */
                private String images;
                private double wprice;
                private int status;
                private double cust01;
                private double cust03;
                private String goodsspec;
                private String isdimension;
                private String customno;
                private String issale;
                private String goodsname;
                private int cost;
                private int sdiscountbear;
                private int goodstypeid;
                /**
                 * maxdiscountrate and maxdiscountvalue are only stored. No code here checks any
                 * discount on the row against them.
                 */
                private int maxdiscountrate;
                private String goodscode;
                private String cover_image;
                private String created_at;
                private int goodsop;
                private int maxdiscountvalue;
                private double rprice;
                private double sprice;
                private String isserialnumber;
                /**
                 * Kept as text, so long or zero-prefixed codes survive intact. Nothing validates
                 * its format.
                 */
                private String barcode;
                private String unitname;
                private String updated_at;
                private int pricerate;
                private String isvipdiscount;
                private String isret;
                /**
                 * Stored only. Nothing here rounds the double price fields to this accuracy, so a
                 * cprice of 12.345 comes back as 12.345 whatever this value is.
                 */
                private int priceaccuracy;
                private String goodsename;
                /**
                 * Typed as Object, so it holds whatever was assigned. Callers must test its
                 * runtime type with instanceof before casting, or a wrong guess throws
                 * ClassCastException.
                 */
                private Object content;

                public int getManamode() {
                    return manamode;
                }

                public void setManamode(int manamode) {
                    this.manamode = manamode;
                }

                public String getIsserialnumber() {
                    return isserialnumber;
                }

                public void setIsserialnumber(String isserialnumber) {
                    this.isserialnumber = isserialnumber;
                }

                public double getCust04() {
                    return cust04;
                }

                public void setCust04(double cust04) {
                    this.cust04 = cust04;
                }

                public String getIssale() {
                    return issale;
                }

                public void setIssale(String issale) {
                    this.issale = issale;
                }

                public String getGoodsename() {
                    return goodsename;
                }

                public void setGoodsename(String goodsename) {
                    this.goodsename = goodsename;
                }

                public double getCust03() {
                    return cust03;
                }

                public void setCust03(double cust03) {
                    this.cust03 = cust03;
                }

                public int getSdiscountbear() {
                    return sdiscountbear;
                }

                public void setSdiscountbear(int sdiscountbear) {
                    this.sdiscountbear = sdiscountbear;
                }

                public String getIndate() {
                    return indate;
                }

                public void setIndate(String indate) {
                    this.indate = indate;
                }

                public int getAdviceprice() {
                    return adviceprice;
                }

                public void setAdviceprice(int adviceprice) {
                    this.adviceprice = adviceprice;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getMnemoniccode() {
                    return mnemoniccode;
                }

                public void setMnemoniccode(String mnemoniccode) {
                    this.mnemoniccode = mnemoniccode;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIsnegativesale() {
                    return isnegativesale;
                }

                public void setIsnegativesale(String isnegativesale) {
                    this.isnegativesale = isnegativesale;
                }

                public String getBrandid() {
                    return brandid;
                }

                public void setBrandid(String brandid) {
                    this.brandid = brandid;
                }

                public String getCategoryid() {
                    return categoryid;
                }

                public void setCategoryid(String categoryid) {
                    this.categoryid = categoryid;
                }

                public String getGoodsspec() {
                    return goodsspec;
                }

                public void setGoodsspec(String goodsspec) {
                    this.goodsspec = goodsspec;
                }

                public int getGoodsop() {
                    return goodsop;
                }

                public void setGoodsop(int goodsop) {
                    this.goodsop = goodsop;
                }

                public String getGoodslname() {
                    return goodslname;
                }

                public void setGoodslname(String goodslname) {
                    this.goodslname = goodslname;
                }

                public int getCosttaxrate() {
                    return costtaxrate;
                }

                public void setCosttaxrate(int costtaxrate) {
                    this.costtaxrate = costtaxrate;
                }

                public String getIstermvalidity() {
                    return istermvalidity;
                }

                public void setIstermvalidity(String istermvalidity) {
                    this.istermvalidity = istermvalidity;
                }

                public String getIsorder() {
                    return isorder;
                }

                public void setIsorder(String isorder) {
                    this.isorder = isorder;
                }

                public String getIsvipdiscount() {
                    return isvipdiscount;
                }

                public void setIsvipdiscount(String isvipdiscount) {
                    this.isvipdiscount = isvipdiscount;
                }

                public double getRprice() {
                    return rprice;
                }

                public void setRprice(double rprice) {
                    this.rprice = rprice;
                }

                public int getPricerate() {
                    return pricerate;
                }

                public void setPricerate(int pricerate) {
                    this.pricerate = pricerate;
                }

                public int getMaxdiscountvalue() {
                    return maxdiscountvalue;
                }

                public void setMaxdiscountvalue(int maxdiscountvalue) {
                    this.maxdiscountvalue = maxdiscountvalue;
                }

                public int getGoodsstatus() {
                    return goodsstatus;
                }

                /**
                 * Accepts any int without validation, matching every other setter in this class.
                 */
                public void setGoodsstatus(int goodsstatus) {
                    this.goodsstatus = goodsstatus;
                }

                /**
                 * Returns the stored object with no conversion, so its type depends entirely on
                 * what was set.
                 */
                public Object getContent() {
                    return content;
                }

                public void setContent(Object content) {
                    this.content = content;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public int getMaxdiscountrate() {
                    return maxdiscountrate;
                }

                public void setMaxdiscountrate(int maxdiscountrate) {
                    this.maxdiscountrate = maxdiscountrate;
                }

                public double getWprice() {
                    return wprice;
                }

                public void setWprice(double wprice) {
                    this.wprice = wprice;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public String getVenderid() {
                    return venderid;
                }

                public void setVenderid(String venderid) {
                    this.venderid = venderid;
                }

                public String getGoodscode() {
                    return goodscode;
                }

                public void setGoodscode(String goodscode) {
                    this.goodscode = goodscode;
                }

                public int getManagetype() {
                    return managetype;
                }

                public void setManagetype(int managetype) {
                    this.managetype = managetype;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getIsret() {
                    return isret;
                }

                public void setIsret(String isret) {
                    this.isret = isret;
                }

                public String getIsdimension() {
                    return isdimension;
                }

                public void setIsdimension(String isdimension) {
                    this.isdimension = isdimension;
                }

                public int getSaletaxrate() {
                    return saletaxrate;
                }

                public void setSaletaxrate(int saletaxrate) {
                    this.saletaxrate = saletaxrate;
                }

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public double getCprice() {
                    return cprice;
                }

                public void setCprice(double cprice) {
                    this.cprice = cprice;
                }

                public int getGoodstypeid() {
                    return goodstypeid;
                }

                public void setGoodstypeid(int goodstypeid) {
                    this.goodstypeid = goodstypeid;
                }

                public String getIsauthorizediscount() {
                    return isauthorizediscount;
                }

                public void setIsauthorizediscount(String isauthorizediscount) {
                    this.isauthorizediscount = isauthorizediscount;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public String getIsbatch() {
                    return isbatch;
                }

                public void setIsbatch(String isbatch) {
                    this.isbatch = isbatch;
                }

                public String getCustomno() {
                    return customno;
                }

                public void setCustomno(String customno) {
                    this.customno = customno;
                }

                public String getUnitname() {
                    return unitname;
                }

                public void setUnitname(String unitname) {
                    this.unitname = unitname;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public int getWdiscountbear() {
                    return wdiscountbear;
                }

                public void setWdiscountbear(int wdiscountbear) {
                    this.wdiscountbear = wdiscountbear;
                }

                public String getDescript() {
                    return descript;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                public double getCust02() {
                    return cust02;
                }

                public void setCust02(double cust02) {
                    this.cust02 = cust02;
                }

                public double getCust01() {
                    return cust01;
                }

                public void setCust01(double cust01) {
                    this.cust01 = cust01;
                }

                public int getCost() {
                    return cost;
                }

                public void setCost(int cost) {
                    this.cost = cost;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public int getPriceaccuracy() {
                    return priceaccuracy;
                }

                public void setPriceaccuracy(int priceaccuracy) {
                    this.priceaccuracy = priceaccuracy;
                }

                public double getSprice() {
                    return sprice;
                }

                public void setSprice(double sprice) {
                    this.sprice = sprice;
                }

                public int getCdiscountbear() {
                    return cdiscountbear;
                }

                public void setCdiscountbear(int cdiscountbear) {
                    this.cdiscountbear = cdiscountbear;
                }
            }
        }

        /**
         * One payment row of the bill. rowno is held apart from the row's place in the pays list.
         * Nothing here adds je across rows or compares it with the header totals.
         */
        public static class PaysBean {
            private String paycode;
            private String memo;
            private String flag;
            private String str1;
            private String str2;
            private int num4;
            private int num5;
            /**
             * An int, so it holds whole numbers only. Nothing here combines it with any other
             * field.
             */
            private int hl;
            private String batch;
            private int rowno;
            /**
             * je, ybje and kye are separate ints that this class never derives from each other.
             * Each keeps what was last set, defaulting to 0.
             */
            private int je;
            private String str5;
            private String str4;
            private int num1;
            private int num2;
            private int ybje;
            private int kye;
            /**
             * Each payment row keeps its own sheetid, and nothing here checks it against the
             * header's.
             */
            private String sheetid;
            /**
             * payno, idno and batch are free text. The setters accept null or empty values, and
             * nothing checks them for uniqueness across rows.
             */
            private String payno;
            private String idno;
            private String payname;
            private int num3;
            private String str3;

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

            public int getYbje() {
                return ybje;
            }

            public void setYbje(int ybje) {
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

            public String getSheetid() {
                return sheetid;
            }

            public void setSheetid(String sheetid) {
                this.sheetid = sheetid;
            }

            /**
             * Returns the stored number only. It is not renumbered when rows are added to or
             * removed from the pays list.
             */
            public int getRowno() {
                return rowno;
            }

            public void setRowno(int rowno) {
                this.rowno = rowno;
            }

            public String getPaycode() {
                return paycode;
            }

            public void setPaycode(String paycode) {
                this.paycode = paycode;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            /**
             * flag is a String with no default here, so a test on it should use equals and allow
             * for null.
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

            public int getJe() {
                return je;
            }

            public void setJe(int je) {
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
