/*
 * Parsed gift catalogue. data holds the user's point balance and the list of gifts, each with its
 * own point cost.
 */
package com.taltevan.Model.GiftList;

import java.util.List;

/**
 * Reply of user/getGiftList: the user's points and the gifts.
 */
public class GiftListResponse {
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
        /**
         * The user's balance, which is separate from ResultBean.points, the cost of one gift.
         */
        private int points;
        private List<ResultBean> result;

        public int getPoints() {
            return points;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String _id;
            private String giftName;
            private String giftImage;
            private int points;
            /**
             * Read from the reply rather than worked out here from the two point values. It
             * defaults to false when absent.
             */
            private boolean canRedeem;

            public String get_id() {
                return _id;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getGiftImage() {
                return giftImage;
            }

            public int getPoints() {
                return points;
            }

            public boolean isCanRedeem() {
                return canRedeem;
            }
        }
    }
}
