/* Records of the shop server stand-in (ShopServer): users, addresses, bank cards, money records,
   coupons, messages, orders and buying groups, all held in memory. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    static final class User {
        int id;
        /**
         * An empty imgUrl makes ShopServer serve a generated avatar for the user's id. A null
         * payPassword means no payment password has been set.
         */
        String phone, name, imgUrl = "", inviteCode, wxId = "", unionId, payPassword;
        /**
         * inviterId 0 means no inviter, since user ids start at 1. openInfo takes the values 0 to
         * 2: others see the phone and WeChat id only at 2, and invitees see their inviter's
         * contact unless it is 0.
         */
        int inviterId, openInfo = 1;
        long createTime;
        final List<Addr> addresses = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
    }

    static final class Addr {
        /**
         * addressType 0 marks the user's default address and 1 marks every other one.
         */
        int id, addressType = 1;
        String consignee, consigneePhone, province, city, district, address;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("consignee", consignee);
            o.addProperty("consigneePhone", consigneePhone);
            o.addProperty("province", province);
            o.addProperty("city", city);
            o.addProperty("district", district);
            o.addProperty("address", address);
            o.addProperty("addressType", addressType);
            return o;
        }
    }

    static final class Card {
        String id, bankId, bankName, accountName, idNo, cardNo, phoneNo, branch;
    }

    /** A money movement: kind 1 balance, 2 subsidy (commission), 3 promotion commission, 4 coupon money. */
    static final class Rec {
        /**
         * amount is signed cents, negative for payments and withdrawals. fromUserId is the buyer
         * whose purchase earned the reward, or 0.
         */
        int userId, kind, amount, fromUserId;
        /** individual, promote, team, withdraw, pay, refund, topup */
        String source, title;
        long time;
    }

    static final class Coupon {
        int id, userId;
        String name;
        long overdued;
        boolean used;
        long usedTime;
    }

    static final class Msg {
        int id, userId;
        String title, content;
        long time;
        boolean read;
    }

    static final class Order {
        String orderNo, skuCode, sku = "", payType = "", payChannel, logisticsCompany = "", courierNo = "";
        /**
         * All money fields are in cents. paidKind is 0 for WeChat or Alipay, otherwise the record
         * kind debited, and refunds go back to that kind.
         */
        int userId, goodsId, orderType, price, amount, discount, payment, subsidy, backPayment, paidKind;
        /**
         * status: -1 unpaid, 0 paid, 1 shipped, 2 done, 3 cancelled. groupStatus: -1 none, 0
         * waiting, 1 missed, 2 won, 3 group failed.
         */
        int status = -1, groupStatus = -1, groupId, shoppingnum = 1;
        boolean zero, protocolConfirmed;
        long createTime, payTime, deliveryTime, receivedTime, cancelTime, groupTime;
        JsonObject address;
        /**
         * Each trace holds time, status and context, oldest first.
         */
        final List<String[]> traces = new ArrayList<>();
    }

    static final class Group {
        /**
         * total is the number of paid orders that triggers the draw, and hit is how many of them
         * win.
         */
        int id, goodsId, total, hit;
        long deadline;
        /** 0 open, 1 drawn, 2 failed */
        int state;
        final List<String> orderNos = new ArrayList<>();
    }
}
