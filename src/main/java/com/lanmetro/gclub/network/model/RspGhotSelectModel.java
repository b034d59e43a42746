/*
 * Holds a decoded response whose data carries a list of goods records, as a three-level tree: the
 * outer response extends BaseRsp and holds one DataBean, the DataBean holds the Goods list, and
 * each GoodsBean is a flat record of strings, ints, doubles and one untyped content value. There
 * is no logic beyond plain getters and setters, so every accessor reads or writes one field with
 * no checks, copies or conversions. All three levels implement Serializable, so a whole response
 * can be written and read back as one object graph, provided every value reachable from it is
 * serializable too.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseRsp and adds a single data field. No serialVersionUID is declared, so the JVM
 * derives one from the class structure, and adding, removing or retyping a field makes instances
 * serialized before the change fail to read back.
 */
public class RspGhotSelectModel extends BaseRsp implements Serializable {
    /**
     * Null until setData is called, so readers must check it before walking down to the goods
     * list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level of the tree; its only content is the goods list, and like the outer class it
     * declares no serialVersionUID, so its serialized form also changes whenever its fields
     * change.
     */
    public static class DataBean implements Serializable{
        /**
         * Capitalised, unlike the other fields in this file. Under JavaBeans naming, getGoods and
         * setGoods define a property called goods while the field itself is Goods, so field-based
         * and property-based mappers see different names.
         */
        private List<GoodsBean> Goods;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean; the result is null until setGoods is called, which is not the
         * same as an empty list.
         */
        public List<GoodsBean> getGoods() {
            return Goods;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getGoods.
         */
        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        /**
         * One goods record. Every field is independent: nothing here derives one value from
         * another or keeps them consistent, so, for example, id and goodsid, manamode and
         * managetype, or images and cover_image can disagree. Some fields are declared after their
         * accessors, which Java allows because instance fields are visible throughout the class
         * body.
         */
        public static class GoodsBean implements Serializable{
            /**
             * Primitive int and double fields default to 0 and 0.0 on a new instance, so a value
             * never set reads the same as an explicit zero; String and Object fields default to
             * null instead.
             */
            private int adviceprice;
            private String barcode;
            private String brandid;
            private String categoryid;
            private int cdiscountbear;
            /**
             * Typed only as Object, so whatever is stored here must be serializable at runtime: if
             * it is not, serializing the enclosing response throws NotSerializableException even
             * though the code compiles.
             */
            private Object content;
            private int cost;
            private int costtaxrate;
            private String cover_image;
            /**
             * cprice, rprice, sprice and wprice are doubles while adviceprice and cost are ints,
             * so putting a double into the int fields needs an explicit cast that drops the
             * fraction, for example 12.9 becomes 12.
             */
            private double cprice;
            private String created_at;
            /**
             * The four cust fields are plain doubles with no link to each other; each is read and
             * written only through its own accessor pair.
             */
            private double cust01;
            private double cust02;
            private double cust03;
            private double cust04;
            private String customno;
            private String descript;

            /**
             * Under JavaBeans naming this defines the property goods_Inventory: the leading G is
             * lowercased because the second character is already lowercase.
             */
            public int getGoods_Inventory() {
                return goods_Inventory;
            }

            public void setGoods_Inventory(int goods_Inventory) {
                this.goods_Inventory = goods_Inventory;
            }

            private int goods_Inventory;

            /**
             * Like goods_Inventory, goods_Sales is declared after its accessors; both are ints
             * with no range check, so negative values are stored as given.
             */
            public int getGoods_Sales() {
                return goods_Sales;
            }

            public void setGoods_Sales(int goods_Sales) {
                this.goods_Sales = goods_Sales;
            }

            private int goods_Sales;


            private String goodscode;
            private String goodsename;
            private String goodsid;
            private String goodslname;
            private String goodsname;
            private int goodsop;
            private String goodsspec;
            private int goodsstatus;
            private int goodstypeid;
            private int id;
            private String images;
            private String indate;
            private int is_index;
            /**
             * The is-prefixed fields from isauthorizediscount to isvipdiscount are Strings, not
             * booleans, so each can be null as well as hold text; compare them with equals, since
             * == tests reference identity and can fail for equal text.
             */
            private String isauthorizediscount;
            private String isbatch;
            private String isdimension;
            private String isnegativesale;
            private String isorder;
            private String isret;
            private String issale;
            private String isserialnumber;
            private String istermvalidity;
            private String isvipdiscount;
            private int managetype;
            private int manamode;
            private int maxdiscountrate;
            private int maxdiscountvalue;
            private String mnemoniccode;
            private int priceaccuracy;
            private int pricerate;
            private double rprice;

            /**
             * total_num is another int declared after its accessor pair; nothing in this class
             * computes it from any other field.
             */
            public int getTotal_num() {
                return total_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            private int total_num;
            private int saletaxrate;
            private int sdiscountbear;
            private double sprice;
            private int status;
            private String unitname;
            private String updated_at;
            private String venderid;
            private int wdiscountbear;
            private double wprice;

            /**
             * manamode and managetype are separate int fields with separate accessors; setting one
             * leaves the other unchanged.
             */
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

            /**
             * indate, created_at and updated_at are kept as raw Strings; nothing here parses,
             * validates or orders them, so any date handling has to happen in the caller.
             */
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

            public void setGoodsstatus(int goodsstatus) {
                this.goodsstatus = goodsstatus;
            }

            /**
             * Returns the stored Object unchanged; callers need a cast, and a cast to the wrong
             * type throws ClassCastException, so check with instanceof first when the type can
             * vary.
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

            /**
             * is_index is an int, unlike the String is-prefixed fields above; because its getter
             * returns int rather than boolean, JavaBeans does not treat it as an is-style
             * property, and the property name is simply is_index.
             */
            public int getIs_index() {
                return is_index;
            }

            public void setIs_index(int is_index) {
                this.is_index = is_index;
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

            /**
             * cover_image and images are separate Strings; the getter returns whatever was set,
             * with no splitting or URL handling.
             */
            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            /**
             * priceaccuracy is an int stored as given; nothing in this class applies it to the
             * double price fields when they are read.
             */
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
}
