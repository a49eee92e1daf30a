/*
 * Holds the cart as a list of rows, each with id, quantity, optional gift name and image, and a
 * nested product bean with name, price and images. Callers must null-check getProductId() before
 * reading product fields, and fall back to the gift fields when it is null.
 */
package com.taltevan.Model.ShoppingCartModel;

import java.util.List;

/**
 * Reply of order/getCartItem. A gift row has no productId.
 */
public class ShoppingCartResponse {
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
        /**
         * Despite its name this is a nested bean with name, price and images, not an identifier
         * string.
         */
        private ProductIdBean productId;
        private int quantity;
        private String giftName;
        private String giftImage;

        public String get_id() {
            return _id;
        }

        public ProductIdBean getProductId() {
            return productId;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * The only setter in the cart beans; changing a row's count, e.g. from 2 to 3, updates
         * getQuantity() without touching the rest of the row.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public static class ProductIdBean {
            private String productName;
            private int productPrice;
            private List<ProductImagesBean> productImages;

            public String getProductName() {
                return productName;
            }

            public int getProductPrice() {
                return productPrice;
            }

            public List<ProductImagesBean> getProductImages() {
                return productImages;
            }

            /**
             * One wrapper per image; the first picture is getProductImages().get(0).getImage()
             * when the list is non-null and non-empty.
             */
            public static class ProductImagesBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
