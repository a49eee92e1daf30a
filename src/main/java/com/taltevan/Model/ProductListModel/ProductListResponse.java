/*
 * Holds a product listing: status, message and a list of product beans, each with id, name,
 * category, price, images, likers and a favourite flag. Every field is read-only except
 * isFavorite, so a screen can flip the favourite state of a row locally without another reply.
 */
package com.taltevan.Model.ProductListModel;

import java.util.List;

/**
 * Reply of user/getProductListForUser.
 */
public class ProductListResponse {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private String productName;
        private String productCategory;
        private int productPrice;
        private List<ProductImagesBean> productImages;
        /**
         * LikeByUsersBean has no fields, so only the size of this list, and whether it is null,
         * carries any meaning here.
         */
        private List<LikeByUsersBean> likeByUsers;
        /**
         * The getter is named isIsFavorite(), and setIsFavorite() is the only mutator in the bean.
         */
        private boolean isFavorite;

        public String get_id() {
            return _id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public List<ProductImagesBean> getProductImages() {
            return productImages;
        }

        public List<LikeByUsersBean> getLikeByUsers() {
            return likeByUsers;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public static class ProductImagesBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Empty on purpose of the code as shown: entries can be counted but hold no readable data.
         */
        public static class LikeByUsersBean {
        }
    }
}
