/*
 * Holds one product's detail as status, message and a single data bean with name, description,
 * price and images. Unlike the list replies, getData() returns one object, not a list.
 */
package com.taltevan.Model.ProductListModel;

import java.util.List;

/**
 * Reply of user/getProductDetail.
 */
public class ProductDetailResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String productDescription;
        /**
         * productPrice is an int, so a fractional price cannot be represented here.
         */
        private int productPrice;
        /**
         * Images come as wrapper beans; read getProductImages().get(i).getImage() after checking
         * the list is non-null and long enough.
         */
        private List<ProductImagesBean> productImages;

        public String getProductName() {
            return productName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public List<ProductImagesBean> getProductImages() {
            return productImages;
        }

        public static class ProductImagesBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
