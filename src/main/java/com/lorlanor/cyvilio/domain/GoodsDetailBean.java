/*
 * Holds a product detail: the data object has one product, a list of related product summaries and
 * a list of item and description text pairs. The product type, its two nested list types and the
 * summary type are Android Parcelable, while the text pairs and the outer wrappers stay plain
 * objects. Writing a product cascades: GoodsBean.writeToParcel writes its scalar fields, then
 * passes each list to writeTypedList, which calls the element's own writeToParcel. Reading mirrors
 * this through the CREATOR fields and the protected Parcel constructors.
 */
package com.lorlanor.cyvilio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * goods/detail
 */
public class GoodsDetailBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * goods is the single product. goodsList and goodsDetails are separate lists, and only
         * goodsList entries can go through a Parcel, because GoodsDetailsBean does not implement
         * Parcelable.
         */
        private GoodsBean goods;
        private List<GoodsListBean> goodsList;
        private List<GoodsDetailsBean> goodsDetails;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<GoodsDetailsBean> getGoodsDetails() {
            return goodsDetails;
        }

        /**
         * Product record. price and audioLength are held as strings, so no number parsing happens
         * here. setIsLike and setShareQuantity are its only setters, so isLike and shareQuantity
         * are the only fields that can change after construction, and writeToParcel sends their
         * current values.
         */
        public static class GoodsBean implements Parcelable {

            private int id;
            private String name;
            private String price;
            private String description;
            private String img;
            private String detailUrl;
            private String contentUrl;
            private String audio;
            private String audioAuthor;
            private String audioLength;
            private int isLike;
            private int shareQuantity;
            private List<GoodsImgDtosBean> goodsImgDtos;
            private List<GoodsItemDtosBean> goodsItemDtos;

            /**
             * Leaves every reference field null and the three ints zero; the Parcel constructor
             * below is the other way to build one.
             */
            public GoodsBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getDescription() {
                return description;
            }

            public String getImg() {
                return img;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public String getAudio() {
                return audio;
            }

            public String getAudioAuthor() {
                return audioAuthor;
            }

            public String getAudioLength() {
                return audioLength;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public void setShareQuantity(int shareQuantity) {
                this.shareQuantity = shareQuantity;
            }

            public List<GoodsImgDtosBean> getGoodsImgDtos() {
                return goodsImgDtos;
            }

            public List<GoodsItemDtosBean> getGoodsItemDtos() {
                return goodsItemDtos;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes three ints and nine strings in the order below, then the two typed lists.
             * That order is the contract with the Parcel constructor: isLike is the eleventh value
             * written and the eleventh read. If the isLike write were moved after shareQuantity,
             * the reader would put shareQuantity into isLike and isLike into shareQuantity with no
             * error, because both are ints.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.price);
                dest.writeString(this.description);
                dest.writeString(this.img);
                dest.writeString(this.detailUrl);
                dest.writeString(this.contentUrl);
                dest.writeString(this.audio);
                dest.writeString(this.audioAuthor);
                dest.writeString(this.audioLength);
                dest.writeInt(this.isLike);
                dest.writeInt(this.shareQuantity);
                // writeTypedList writes the list length and then each element's fields, or a null
                // marker for a null list, which createTypedArrayList turns back into null.
                dest.writeTypedList(this.goodsImgDtos);
                dest.writeTypedList(this.goodsItemDtos);
            }

            protected GoodsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.price = in.readString();
                this.description = in.readString();
                this.img = in.readString();
                this.detailUrl = in.readString();
                this.contentUrl = in.readString();
                this.audio = in.readString();
                this.audioAuthor = in.readString();
                this.audioLength = in.readString();
                this.isLike = in.readInt();
                this.shareQuantity = in.readInt();
                // Each list is rebuilt with its element type's CREATOR, in the same order the
                // lists were written: images first, then items.
                this.goodsImgDtos = in.createTypedArrayList(GoodsImgDtosBean.CREATOR);
                this.goodsItemDtos = in.createTypedArrayList(GoodsItemDtosBean.CREATOR);
            }

            /**
             * Android finds this field by name to recreate a GoodsBean; newArray allocates an
             * array of nulls of the requested length.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };

            /**
             * Holds one image string, so its Parcel form is that single string and each write or
             * read touches exactly one value.
             */
            public static class GoodsImgDtosBean implements Parcelable {

                private String img;

                public GoodsImgDtosBean() {
                }

                public String getImg() {
                    return img;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.img);
                }

                protected GoodsImgDtosBean(Parcel in) {
                    this.img = in.readString();
                }

                public static final Creator<GoodsImgDtosBean> CREATOR = new Creator<GoodsImgDtosBean>() {
                    @Override
                    public GoodsImgDtosBean createFromParcel(Parcel source) {
                        return new GoodsImgDtosBean(source);
                    }

                    @Override
                    public GoodsImgDtosBean[] newArray(int size) {
                        return new GoodsImgDtosBean[size];
                    }
                };
            }

            /**
             * One item with an int type, a string price and a url; the type value is stored and
             * returned without any check.
             */
            public static class GoodsItemDtosBean implements Parcelable {

                private int type;
                private String price;
                private String url;

                public GoodsItemDtosBean() {
                }

                public int getType() {
                    return type;
                }

                public String getPrice() {
                    return price;
                }

                public String getUrl() {
                    return url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes type, price and url in this order, which the Parcel constructor mirrors.
                 * Swapping the two string writes would quietly swap price and url, since both are
                 * read with readString.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.type);
                    dest.writeString(this.price);
                    dest.writeString(this.url);
                }

                protected GoodsItemDtosBean(Parcel in) {
                    this.type = in.readInt();
                    this.price = in.readString();
                    this.url = in.readString();
                }

                public static final Creator<GoodsItemDtosBean> CREATOR = new Creator<GoodsItemDtosBean>() {
                    @Override
                    public GoodsItemDtosBean createFromParcel(Parcel source) {
                        return new GoodsItemDtosBean(source);
                    }

                    @Override
                    public GoodsItemDtosBean[] newArray(int size) {
                        return new GoodsItemDtosBean[size];
                    }
                };
            }
        }

        /**
         * A plain text pair with no Parcelable support, so a list of these cannot be written with
         * writeTypedList.
         */
        public static class GoodsDetailsBean {

            private String item;
            private String itemDesc;

            public String getItem() {
                return item;
            }

            public String getItemDesc() {
                return itemDesc;
            }
        }

        /**
         * Summary of a related product with an id, name, brand, price and image. Unlike GoodsBean
         * it has no setters, so its fields stay as they were built.
         */
        public static class GoodsListBean implements Parcelable {

            private int id;
            private String name;
            private String brand;
            private String price;
            private String img;

            public GoodsListBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBrand() {
                return brand;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id and then four strings, which the Parcel constructor reads back in the same
             * order. name, brand, price and img are all strings, so writing them out of order
             * would not fail but would put values into the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeString(this.brand);
                dest.writeString(this.price);
                dest.writeString(this.img);
            }

            protected GoodsListBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.brand = in.readString();
                this.price = in.readString();
                this.img = in.readString();
            }

            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel source) {
                    return new GoodsListBean(source);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };
        }
    }
}
