// Backend stand-in: shop: products, cart, delivery addresses, orders, points and gifts.
package com.taltevan.backend;

class Shop {

    static void register(Backend b) {
    }
}
