/*
 * Models an order-list reply as nested read-only beans: the top object holds status, message and a
 * list of orders, and each order nests one product bean (with its image list) and one seller bean.
 * A caller walks getData(), then each order's getProductData() and getSellerData(). Nothing in
 * these classes fills or defaults a field, so every list and nested bean may be null and every int
 * reads 0 until set from outside.
 */
package com.taltevan.Model.ProductListModel;

import java.util.List;

/**
 * Reply of order/getOrderList: the user's orders.
 */
public class OrderListResponse {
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
        private String orderStatus;
        private ProductDataBean productData;
        private SellerDataBean sellerData;
        private int quantity;
        /**
         * Per-order amount kept as an int, spelled amountWithQuantuty in both the field and its
         * getter.
         */
        private int amountWithQuantuty;
        private String paymentType;
        /**
         * createdAt stays a raw string; no date parsing happens in this class.
         */
        private String createdAt;

        public String get_id() {
            return _id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public ProductDataBean getProductData() {
            return productData;
        }

        public SellerDataBean getSellerData() {
            return sellerData;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getAmountWithQuantuty() {
            return amountWithQuantuty;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public static class ProductDataBean {
            private String _id;
            private String productName;
            /**
             * Each image is wrapped in its own bean, so the first picture is
             * getProductImages().get(0).getImage(), which throws on a null or empty list.
             */
            private List<ProductImagesBean> productImages;

            public String get_id() {
                return _id;
            }

            public String getProductName() {
                return productName;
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

        /**
         * Only the seller's provider name is carried with an order.
         */
        public static class SellerDataBean {
            private String providerName;

            public String getProviderName() {
                return providerName;
            }
        }
    }
}
