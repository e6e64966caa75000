/*
 * Stand-in for the SmallSchool app's backend server: the answers to the paths of
 * Interface/RemoteService.java, computed from what each request carries and what was stored.
 * No part of the app (test class path only). JSON names follow the getters and setters the app
 * calls on each bean; the answers come in the RspModel envelope (code 1 = success, time, result).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** The stored state and the answer to each path. Backend calls it under its lock. */
final class Api {
    /** A declined payment: getprepareid, alipaidsign and top-ups answer this des. */
    static final String NOT_PAID = "no";
    /** The paid flag the app's lists look for (it creates orders with "no"). */
    static final String PAID = "1";
    static final String LATE = "晚了，已经被抢走了！";

    private final Gson gson = new Gson();
    private long seq = 1000;

    private final List<JsonObject> schools = new ArrayList<>();
    private final List<JsonObject> dishes = new ArrayList<>();
    /** Goods as the app reads GoodsCard, plus "owner" and "recommend", which are never sent. */
    private final List<JsonObject> goods = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    /** The help orders by id, in the order they were posted. */
    private final Map<String, HelpOrder> orders = new LinkedHashMap<>();
    private final List<Entry> ledger = new ArrayList<>();
    /** The sender of each chat message kept. */
    private final List<String> messages = new ArrayList<>();
    /** The last code texted to each phone. */
    private final Map<String, String> texted = new LinkedHashMap<>();

    static final class User {
        String id, token, account, password, name, sex, portrait, phone, school, location, pushId;
        JsonObject identity;
        int shares;
        final List<JsonObject> cards = new ArrayList<>();
    }

    static final class HelpOrder {
        String id, type, school, creator, doer, thing, address, nameorphone, boxname, boxcode,
                money, localprice, realpaymoney, needbackmoney, needgivesender, own, ispaid,
                userconfirm, finishtime, attach, createAt;
    }

    /** One line of a user's wallet. */
    static final class Entry {
        final String user;
        final BigDecimal amount;

        Entry(String user, BigDecimal amount) {
            this.user = user;
            this.amount = amount;
        }
    }

    /** An answer: the envelope's code and its result. */
    private static final class Rsp {
        final int code;
        final JsonElement result;

        Rsp(int code, JsonElement result) {
            this.code = code;
            this.result = result;
        }
    }

    Api(InputStream data, String server) {
        JsonObject all = new JsonParser().parse(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : all.getAsJsonArray("schools")) {
            schools.add(withServer(e.getAsJsonObject(), server));
        }
        for (JsonElement e : all.getAsJsonArray("dishes")) {
            dishes.add(withServer(e.getAsJsonObject(), server));
        }
        for (JsonElement e : all.getAsJsonArray("goods")) {
            JsonObject good = withServer(e.getAsJsonObject(), server);
            good.addProperty("id", next());
            goods.add(good);
        }
    }

    private static JsonObject withServer(JsonObject o, String server) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                copy.addProperty(e.getKey(), v.getAsString().replace("{server}", server));
            } else {
                copy.add(e.getKey(), v);
            }
        }
        return copy;
    }

    /** The JSON text answering this path (relative to the API prefix), or null for no such path. */
    String answer(String path, String body) {
        JsonObject in = new JsonObject();
        if (!body.trim().isEmpty()) {
            JsonElement parsed = new JsonParser().parse(body);
            if (parsed.isJsonObject()) {
                in = parsed.getAsJsonObject();
            }
        }
        Rsp rsp = route(path, in);
        if (rsp == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", rsp.code);
        out.addProperty("time", now());
        if (rsp.result != null) {
            out.add("result", rsp.result);
        }
        return gson.toJson(out);
    }

    private Rsp route(String path, JsonObject in) {
        if (path.startsWith("account/bind/")) {
            return bind(path.substring("account/bind/".length()));
        }
        switch (path) {
            case "account/login": return login(in);
            case "account/register": return register(in);
            case "account/SMScode": return smsCode(in);
            case "shop/bean": return shopBean(in);
            case "account/newregister": return newRegister(in);
            case "account/newlogin": return newLogin(in);
            case "account/setphone": return setPhone(in);
            case "account/setname": return setName(in);
            case "account/setCollege": return setCollege(in);
            case "account/setlocation": return setLocation(in);
            case "account/identityschoolcard": return identityCard(in);
            case "account/checkopen": return checkOpen(in);
            case "account/requestlist": return schoolList("");
            case "account/requestpartlist": return schoolList(str(in, "name"));
            case "account/requirefood":
            case "account/requireset":
            case "account/requirenoodle": return food(in);
            case "account/createhelp": return createHelp(in);
            case "account/requireallhelp": return allHelp(in);
            case "account/requireidorder": return orderById(in);
            case "account/dothehelp": return doTheHelp(in);
            case "account/donethehelp": return doneTheHelp(in);
            case "account/rewardthehelp": return orderById(in);
            case "account/requiremyorder": return myOrders(in);
            case "account/requiremyproof": return myProof(in);
            case "account/cancelhelp": return cancelHelp(in);
            case "account/userconfirm": return userConfirm(in);
            case "account/checksendinfo": return sendInfo(in);
            case "account/checkuserinfo": return userInfo(in);
            case "account/addaddress": return addAddress(in);
            case "account/ispaid": return orderById(in);
            case "account/getprepareid":
            case "account/alipaidsign": return declined(in);
            case "account/paid": return paid(in);
            case "account/mymoney": return myMoney(in);
            case "account/bankcard": return bankCard(in);
            case "account/uploadgoodset": return uploadGoods(in);
            case "account/searchshopidgoods": return searchGoods(in);
            case "account/deleteshopidgoods": return deleteGoods(in);
            case "account/chatnew": return chat(in, false);
            case "account/chatsend": return chat(in, true);
            case "account/sharetofriends": return share(in);
            case "account/complain": return complain(in);
            default: return null;
        }
    }

    // ---- accounts ----

    /** AllNewRegisterModel: des "200" new account, "201" existing one (its school in phone). */
    private Rsp newRegister(JsonObject in) {
        String account = str(in, "account");
        String password = str(in, "password");
        JsonObject out = new JsonObject();
        if (empty(account) || empty(password)) {
            out.addProperty("des", "202");
            return ok(out);
        }
        User user = byAccount(account);
        if (user == null) {
            user = newUser(account, password, str(in, "name"));
            user.sex = str(in, "sex");
            user.portrait = str(in, "portrait");
            putAccount(out, user);
            out.addProperty("des", "200");
        } else if (password.equals(user.password)) {
            putAccount(out, user);
            // RegisterFragment and UserInfoActivity read the school from the phone field.
            put(out, "phone", user.school);
            out.addProperty("des", "201");
        } else {
            // The account exists and the password is not its own: nothing is handed out.
            out.addProperty("des", "202");
        }
        return ok(out);
    }

    /**
     * AllNewRegisterModel: des "200" with token and id for a matching account and password; read
     * as ConsumerRspModel, also the user and isBind (a phone is kept).
     */
    private Rsp newLogin(JsonObject in) {
        User user = byAccount(str(in, "account"));
        JsonObject out = new JsonObject();
        if (user != null && user.password.equals(str(in, "password"))) {
            putAccount(out, user);
            JsonObject consumer = new JsonObject();
            putAccount(consumer, user);
            put(consumer, "phone_number", user.phone);
            out.add("user", consumer);
            out.addProperty("isBind", user.phone != null);
            out.addProperty("des", "200");
        } else {
            out.addProperty("des", "203");
        }
        return ok(out);
    }

    /** account/login, AccountRspModel: userCard, account, token. */
    private Rsp login(JsonObject in) {
        User user = byAccount(str(in, "account"));
        if (user == null || !user.password.equals(str(in, "password"))) {
            return new Rsp(0, null);
        }
        return ok(accountRsp(user));
    }

    /** account/register, AccountRspModel for a new account; code 0 for one that exists. */
    private Rsp register(JsonObject in) {
        String account = str(in, "account");
        String password = str(in, "password");
        if (empty(account) || empty(password) || byAccount(account) != null) {
            return new Rsp(0, null);
        }
        return ok(accountRsp(newUser(account, password, str(in, "name"))));
    }

    /** account/bind/{pushId}: the account that sent this push id with setlocation. */
    private Rsp bind(String pushId) {
        for (User u : users) {
            if (pushId.equals(u.pushId)) {
                return ok(accountRsp(u));
            }
        }
        return new Rsp(0, null);
    }

    private JsonObject accountRsp(User user) {
        JsonObject out = new JsonObject();
        out.add("userCard", userCard(user));
        put(out, "account", user.account);
        put(out, "token", user.token);
        return out;
    }

    /** CodeSendModel: texts its code to its phone; answers with the phone. */
    private Rsp smsCode(JsonObject in) {
        String phone = str(in, "phoneNumber");
        if (empty(phone)) {
            return new Rsp(0, null);
        }
        texted.put(phone, str(in, "code"));
        JsonObject out = new JsonObject();
        out.addProperty("phoneNumber", phone);
        return ok(out);
    }

    String texted(String phone) {
        return texted.get(phone);
    }

    String account(String tokenOrId) {
        User user = user(tokenOrId);
        if (user == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        putAccount(out, user);
        put(out, "phone", user.phone);
        put(out, "school", user.school);
        put(out, "location", user.location);
        put(out, "pushId", user.pushId);
        if (user.identity != null) {
            out.add("identity", user.identity.deepCopy());
        }
        return gson.toJson(out);
    }

    /** AllNewRegisterModel: des "200" once the phone is kept, "202" for an unknown token. */
    private Rsp setPhone(JsonObject in) {
        User user = user(str(in, "token"));
        JsonObject out = new JsonObject();
        if (user == null || empty(str(in, "phone"))) {
            out.addProperty("des", "202");
            return ok(out);
        }
        user.phone = str(in, "phone");
        putAccount(out, user);
        put(out, "phone", user.phone);
        out.addProperty("des", "200");
        return ok(out);
    }

    /** UniversityCard: the real name kept for the token's account. */
    private Rsp setName(JsonObject in) {
        User user = user(str(in, "token"));
        if (user == null) {
            return new Rsp(0, null);
        }
        user.name = str(in, "name");
        JsonObject out = new JsonObject();
        put(out, "name", user.name);
        return ok(out);
    }

    /** UniversityCard: the school kept for the token's account. */
    private Rsp setCollege(JsonObject in) {
        User user = user(str(in, "token"));
        if (user == null) {
            return new Rsp(0, null);
        }
        user.school = str(in, "name");
        JsonObject school = school(user.school);
        if (school != null) {
            return ok(school.deepCopy());
        }
        JsonObject out = new JsonObject();
        put(out, "name", user.school);
        return ok(out);
    }

    /** UserCard (id = token): location, sex and push id (desc) kept for the account. */
    private Rsp setLocation(JsonObject in) {
        User user = user(str(in, "id"));
        if (user == null) {
            return new Rsp(0, null);
        }
        user.location = str(in, "location");
        if (in.has("sex") && !in.get("sex").isJsonNull()) {
            user.sex = in.get("sex").getAsString();
        }
        user.pushId = str(in, "desc");
        return ok(userCard(user));
    }

    /** PhotoCard (user_id = token): the real name and the two card photos kept. */
    private Rsp identityCard(JsonObject in) {
        User user = user(str(in, "user_id"));
        if (user == null) {
            return new Rsp(0, null);
        }
        JsonObject card = new JsonObject();
        card.addProperty("user_id", user.id);
        put(card, "realname", str(in, "realname"));
        put(card, "schoolupphoto", str(in, "schoolupphoto"));
        put(card, "schooldownphoto", str(in, "schooldownphoto"));
        user.identity = card;
        return ok(card.deepCopy());
    }

    // ---- schools ----

    /** UniversityCard: the school as served, or name "no" for one this platform does not serve. */
    private Rsp checkOpen(JsonObject in) {
        JsonObject school = school(str(in, "name"));
        if (school != null) {
            return ok(school.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", "no");
        return ok(out);
    }

    /** UniversitySet: the schools whose name or city holds the typed text (all for none). */
    private Rsp schoolList(String typed) {
        String q = typed == null ? "" : typed.trim();
        JsonArray set = new JsonArray();
        for (JsonObject s : schools) {
            if (str(s, "name").contains(q) || str(s, "location").contains(q)) {
                set.add(s.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("set", set);
        return ok(out);
    }

    private JsonObject school(String name) {
        for (JsonObject s : schools) {
            if (str(s, "name").equals(name)) {
                return s;
            }
        }
        return null;
    }

    // ---- food ----

    /** CellFoodSet: the canteen's dishes of the sort asked for (all for none). */
    private Rsp food(JsonObject in) {
        String sort = str(in, "sort");
        JsonArray set = new JsonArray();
        for (JsonObject d : dishes) {
            if (empty(sort) || sort.equals(str(d, "sort"))) {
                set.add(d.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("cellFoodCardSet", set);
        return ok(out);
    }

    // ---- help orders ----

    /** HelpCard: the order stored with a new id and createAt, unpaid whatever the app sent. */
    private Rsp createHelp(JsonObject in) {
        User creator = user(str(in, "createdtoken"));
        String type = str(in, "type");
        BigDecimal money = num(str(in, "money"));
        BigDecimal total = num(str(in, "realpaymoney"));
        if (creator == null || empty(type) || money == null || total == null) {
            return new Rsp(0, null);
        }
        HelpOrder o = new HelpOrder();
        o.id = next();
        o.type = type;
        o.school = str(in, "school");
        o.creator = creator.id;
        o.thing = str(in, "thing");
        o.address = str(in, "address");
        o.nameorphone = str(in, "nameorphone");
        o.boxname = str(in, "boxname");
        o.boxcode = str(in, "boxcode");
        o.money = str(in, "money");
        o.realpaymoney = str(in, "realpaymoney");
        o.attach = str(in, "attach");
        o.ispaid = NOT_PAID;
        o.own = "0";
        o.createAt = now();
        orders.put(o.id, o);
        return ok(orderJson(o));
    }

    /** HelpSetCard: the orders of the school and type asked for. */
    private Rsp allHelp(JsonObject in) {
        String school = str(in, "school");
        String type = str(in, "type");
        return ok(helpSet(o -> same(school, o.school) && same(type, o.type)));
    }

    /** HelpSetCard: the orders the token's account took. */
    private Rsp myOrders(JsonObject in) {
        User user = user(str(in, "doertoken"));
        return ok(helpSet(o -> user != null && user.id.equals(o.doer)));
    }

    /** HelpSetCard: the orders the token's account posted. */
    private Rsp myProof(JsonObject in) {
        User user = user(str(in, "createdtoken"));
        return ok(helpSet(o -> user != null && user.id.equals(o.creator)));
    }

    /** HelpCard: the order with this id, as stored (no result for an unknown id). */
    private Rsp orderById(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        return o == null ? new Rsp(0, null) : ok(orderJson(o));
    }

    /**
     * HelpCard: the order goes to its first helper (attach "ok"); anyone later gets attach
     * "晚了，已经被抢走了！". An unknown or unpaid order is not given (attach says why).
     */
    private Rsp doTheHelp(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        User doer = user(str(in, "doertoken"));
        JsonObject out;
        if (o == null || doer == null) {
            out = new JsonObject();
            put(out, "id", str(in, "id"));
            out.addProperty("attach", o == null ? "订单不存在" : "账号不存在");
            return ok(out);
        }
        out = orderJson(o);
        if (o.doer != null) {
            out.addProperty("attach", LATE);
        } else if (!PAID.equals(o.ispaid)) {
            out.addProperty("attach", "订单未支付");
        } else {
            o.doer = doer.id;
            o.finishtime = "ing";
            out = orderJson(o);
            out.addProperty("attach", "ok");
        }
        return ok(out);
    }

    /**
     * HelpCard: the helper reports the real cost (localprice). For food, shop and present orders
     * the cost may differ from the estimate (realpaymoney less the reward) by at most the estimate
     * or 10, whichever is more; otherwise attach says the price is too far off and nothing is
     * kept. Accepted: finishtime "ed", needgivesender = cost + reward, needbackmoney = what the
     * poster gets back, own = what the poster still owes (negative). The answer then has no attach.
     */
    private Rsp doneTheHelp(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        BigDecimal cost = num(str(in, "localprice"));
        JsonObject out = new JsonObject();
        put(out, "id", str(in, "id"));
        if (o == null || o.doer == null) {
            out.addProperty("attach", o == null ? "订单不存在" : "订单未接单");
            return ok(out);
        }
        if (o.needgivesender != null) {
            out = orderJson(o);
            out.addProperty("attach", "订单已完成");
            return ok(out);
        }
        BigDecimal reward = num(o.money);
        if (o.type.equals("box") || o.type.equals("other")) {
            // The helper's field holds the reward; there is nothing bought to settle.
            o.localprice = cost == null ? o.money : fmt(cost);
            o.needbackmoney = "0";
            o.own = "0";
            o.needgivesender = fmt(reward);
        } else {
            BigDecimal estimate = num(o.realpaymoney).subtract(reward);
            BigDecimal allowed = estimate.max(BigDecimal.TEN);
            if (cost == null || cost.signum() < 0 || cost.subtract(estimate).abs().compareTo(allowed) > 0) {
                out.addProperty("attach", "价格相差过大");
                return ok(out);
            }
            BigDecimal left = estimate.subtract(cost);
            o.localprice = fmt(cost);
            o.needbackmoney = fmt(left.max(BigDecimal.ZERO));
            o.own = fmt(left.min(BigDecimal.ZERO));
            o.needgivesender = fmt(cost.add(reward));
        }
        o.finishtime = "ed";
        JsonObject done = orderJson(o);
        done.remove("attach");
        return ok(done);
    }

    /**
     * HelpCard: attach "ok" when the poster cancels an order nobody has taken; a paid one is
     * refunded to the poster's wallet. "no" once it is taken.
     */
    private Rsp cancelHelp(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        User user = user(str(in, "createdtoken"));
        JsonObject out = new JsonObject();
        put(out, "id", str(in, "id"));
        if (o == null || o.doer != null || (user != null && !user.id.equals(o.creator))) {
            out.addProperty("attach", "no");
            return ok(out);
        }
        if (PAID.equals(o.ispaid)) {
            ledger.add(new Entry(o.creator, num(o.realpaymoney)));
        }
        orders.remove(o.id);
        out.addProperty("attach", "ok");
        return ok(out);
    }

    /**
     * HelpCard: the poster confirms a finished order (attach "ok"): the helper's wallet gets
     * needgivesender, the poster's gets needbackmoney. "no" while unfinished, owing or confirmed.
     */
    private Rsp userConfirm(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        JsonObject out = new JsonObject();
        put(out, "id", str(in, "id"));
        if (o == null || !"ed".equals(o.finishtime) || o.userconfirm != null || num(o.own).signum() < 0) {
            out.addProperty("attach", "no");
            return ok(out);
        }
        o.userconfirm = "ok";
        ledger.add(new Entry(o.doer, num(o.needgivesender)));
        BigDecimal back = num(o.needbackmoney);
        if (back != null && back.signum() > 0) {
            ledger.add(new Entry(o.creator, back));
        }
        out = orderJson(o);
        out.addProperty("attach", "ok");
        return ok(out);
    }

    /** HelpCard for the poster: the helper's name (doertoken) and phone (nameorphone). */
    private Rsp sendInfo(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        if (o == null) {
            return new Rsp(0, null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        User doer = byId(o.doer);
        if (doer != null) {
            out.addProperty("doertoken", display(doer));
            put(out, "nameorphone", empty(doer.phone) ? doer.account : doer.phone);
        }
        return ok(out);
    }

    /** HelpCard for the helper: the poster's name (doertoken) and phone (nameorphone). */
    private Rsp userInfo(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        if (o == null) {
            return new Rsp(0, null);
        }
        User creator = byId(o.creator);
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("doertoken", display(creator));
        String phone = !empty(o.nameorphone) ? o.nameorphone : empty(creator.phone) ? creator.account : creator.phone;
        put(out, "nameorphone", phone);
        return ok(out);
    }

    /** HelpCard: the address and contact kept on the order; the answer carries realpaymoney. */
    private Rsp addAddress(JsonObject in) {
        HelpOrder o = orders.get(str(in, "id"));
        if (o == null) {
            return new Rsp(0, null);
        }
        o.address = str(in, "address");
        o.nameorphone = str(in, "nameorphone");
        return ok(orderJson(o));
    }

    boolean markPaid(String orderId) {
        HelpOrder o = orders.get(orderId);
        if (o == null) {
            return false;
        }
        if (!PAID.equals(o.ispaid)) {
            o.ispaid = PAID;
        } else if (num(o.own).signum() < 0) {
            o.own = "0";
        }
        return true;
    }

    // ---- money ----

    /** Order: a payment that does not go through (des "no"); nothing is settled. */
    private Rsp declined(JsonObject in) {
        JsonObject out = new JsonObject();
        put(out, "id", str(in, "id"));
        put(out, "name", str(in, "name"));
        put(out, "money", str(in, "money"));
        out.addProperty("isPaid", "0");
        out.addProperty("des", NOT_PAID);
        return ok(out);
    }

    /**
     * Order: name "提现" takes the money out of the wallet when the balance covers it (des "OK",
     * else "NO"); a top-up ("小熊卡充值") or any other payment does not go through.
     */
    private Rsp paid(JsonObject in) {
        if (!"提现".equals(str(in, "name"))) {
            return declined(in);
        }
        User user = user(str(in, "token"));
        BigDecimal amount = num(str(in, "money"));
        JsonObject out = new JsonObject();
        put(out, "name", "提现");
        put(out, "money", str(in, "money"));
        put(out, "banknum", str(in, "banknum"));
        if (user == null || amount == null || amount.signum() <= 0 || balance(user.id).compareTo(amount) < 0) {
            out.addProperty("isPaid", "0");
            out.addProperty("des", "NO");
            return ok(out);
        }
        ledger.add(new Entry(user.id, amount.negate()));
        out.addProperty("isPaid", "1");
        out.addProperty("des", "OK");
        return ok(out);
    }

    boolean credit(String who, String amount) {
        User user = user(who);
        BigDecimal value = num(amount);
        if (user == null || value == null) {
            return false;
        }
        ledger.add(new Entry(user.id, value));
        return true;
    }

    /** UserCard (id = token): money is the wallet's balance. */
    private Rsp myMoney(JsonObject in) {
        User user = user(str(in, "id"));
        return user == null ? new Rsp(0, null) : ok(userCard(user));
    }

    /** BankCardSet: des "添加" keeps the card, then (as for "查询") the user's cards are listed. */
    private Rsp bankCard(JsonObject in) {
        User user = user(str(in, "userId"));
        if (user == null) {
            return new Rsp(0, null);
        }
        if ("添加".equals(str(in, "des"))) {
            String number = str(in, "banknum");
            for (Iterator<JsonObject> it = user.cards.iterator(); it.hasNext(); ) {
                if (same(number, str(it.next(), "banknum"))) {
                    it.remove();
                }
            }
            JsonObject card = new JsonObject();
            put(card, "name", str(in, "name"));
            put(card, "holdname", str(in, "holdname"));
            put(card, "banknum", number);
            user.cards.add(card);
        }
        JsonArray set = new JsonArray();
        for (JsonObject card : user.cards) {
            set.add(card.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("bankCardSet", set);
        return ok(out);
    }

    private BigDecimal balance(String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry e : ledger) {
            if (e.user.equals(userId)) {
                sum = sum.add(e.amount);
            }
        }
        return sum;
    }

    // ---- goods ----

    /** GoodSet: each card kept as the supplier's good, with a new id. */
    private Rsp uploadGoods(JsonObject in) {
        String owner = owner(str(in, "suppyid"));
        JsonArray kept = new JsonArray();
        JsonArray cards = in.has("goodsCards") && in.get("goodsCards").isJsonArray() ? in.getAsJsonArray("goodsCards") : new JsonArray();
        for (JsonElement e : cards) {
            JsonObject good = new JsonObject();
            good.addProperty("id", next());
            for (String k : new String[]{"good_name", "good_price", "good_description", "good_second", "photo", "sort"}) {
                put(good, k, str(e.getAsJsonObject(), k));
            }
            String number = str(e.getAsJsonObject(), "number");
            good.addProperty("number", empty(number) ? "1.0" : number);
            good.addProperty("owner", owner);
            goods.add(good);
            kept.add(sent(good));
        }
        JsonObject out = new JsonObject();
        put(out, "suppyid", str(in, "suppyid"));
        out.add("goodsCards", kept);
        return ok(out);
    }

    /**
     * GoodSet: the supplier's goods (suppyid, token or user id), the recommended ones (des "推荐"),
     * or those of the sort asked for.
     */
    private Rsp searchGoods(JsonObject in) {
        String supplier = str(in, "suppyid");
        String owner = empty(supplier) ? null : owner(supplier);
        String des = str(in, "des");
        String sort = str(in, "sort");
        JsonArray set = new JsonArray();
        for (JsonObject g : goods) {
            boolean match;
            if (owner != null) {
                match = owner.equals(str(g, "owner"));
            } else if ("推荐".equals(des)) {
                match = g.has("recommend") && g.get("recommend").getAsBoolean();
            } else {
                match = same(sort, str(g, "sort"));
            }
            if (match) {
                set.add(sent(g));
            }
        }
        JsonObject out = new JsonObject();
        out.add("goodsCards", set);
        return ok(out);
    }

    /** GoodSet: by id the good is deleted; by name (des, a pick in the shop) one is taken from its number. */
    private Rsp deleteGoods(JsonObject in) {
        String id = str(in, "id");
        String name = str(in, "des");
        JsonArray changed = new JsonArray();
        for (Iterator<JsonObject> it = goods.iterator(); it.hasNext(); ) {
            JsonObject g = it.next();
            if (!empty(id)) {
                if (id.equals(str(g, "id"))) {
                    it.remove();
                    changed.add(sent(g));
                }
            } else if (!empty(name) && name.equals(str(g, "good_name"))) {
                BigDecimal left = num(str(g, "number"));
                if (left != null && left.signum() > 0) {
                    g.addProperty("number", String.valueOf(left.subtract(BigDecimal.ONE).doubleValue()));
                    changed.add(sent(g));
                    break;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("goodsCards", changed);
        return ok(out);
    }

    /** shop/bean: the goods of the sort asked for (all for none), as Cell_shop_bean rows. */
    private Rsp shopBean(JsonObject in) {
        String sort = str(in, "sort");
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            if (empty(sort) || sort.equals(str(g, "sort"))) {
                JsonObject row = new JsonObject();
                put(row, "id", str(g, "id"));
                put(row, "sort", str(g, "sort"));
                put(row, "image", str(g, "photo"));
                put(row, "pro_name", str(g, "good_name"));
                User owner = byId(str(g, "owner"));
                row.addProperty("provider", owner == null ? "平台自营" : display(owner));
                put(row, "price", str(g, "good_price"));
                put(row, "des", str(g, "good_description"));
                list.add(row);
            }
        }
        return ok(list);
    }

    /** The key goods are kept under for a supplier: its user id when known, else what was sent. */
    private String owner(String supplier) {
        User user = user(supplier);
        return user != null ? user.id : supplier == null ? "" : supplier;
    }

    /** A good as the app reads it: without the fields kept for the stand-in only. */
    private static JsonObject sent(JsonObject good) {
        JsonObject copy = good.deepCopy();
        copy.remove("owner");
        copy.remove("recommend");
        return copy;
    }

    // ---- messages, shares, complaints ----

    /**
     * SendMessageCard (wrapped in ChatRspModel's bean for chatsend): the sender (my_pushId) is
     * kept, and the support desk's reply counts the sender's messages and repeats this one.
     */
    private Rsp chat(JsonObject in, boolean wrapped) {
        String from = nz(str(in, "my_pushId"));
        messages.add(from);
        int count = 0;
        for (String m : messages) {
            if (from.equals(m)) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("content", "客服已收到您的第" + count + "条消息：“" + nz(str(in, "content")) + "”，会尽快为您处理。");
        reply.addProperty("who", 1);
        if (!wrapped) {
            return ok(reply);
        }
        JsonObject out = new JsonObject();
        out.add("bean", reply);
        return ok(out);
    }

    /** UserCard (id = token): one more share counted; desc is the account's share count. */
    private Rsp share(JsonObject in) {
        User user = user(str(in, "id"));
        if (user == null) {
            return new Rsp(0, null);
        }
        user.shares++;
        JsonObject out = userCard(user);
        out.addProperty("desc", String.valueOf(user.shares));
        return ok(out);
    }

    /** ComplainCard: what was sent, with a new id. */
    private Rsp complain(JsonObject in) {
        JsonObject out = new JsonObject();
        out.addProperty("id", next());
        for (String k : new String[]{"user_id", "complain_content", "complain_supply", "complain_phone"}) {
            put(out, k, str(in, k));
        }
        return ok(out);
    }

    // ---- shapes ----

    /** AllNewRegisterModel's id, token, account, name, sex and portrait. */
    private static void putAccount(JsonObject out, User user) {
        put(out, "id", user.id);
        put(out, "token", user.token);
        put(out, "account", user.account);
        put(out, "name", user.name);
        put(out, "sex", user.sex);
        put(out, "portrait", user.portrait);
    }

    /** UserCard: id, name, location, sex, money (the wallet) and desc (the push id). */
    private JsonObject userCard(User user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", user.id);
        put(out, "name", user.name);
        put(out, "location", user.location);
        BigDecimal sex = num(user.sex);
        if (sex != null) {
            out.addProperty("sex", sex.intValue());
        }
        out.addProperty("money", fmt(balance(user.id)));
        put(out, "desc", user.pushId);
        return out;
    }

    /**
     * HelpCard as the app reads it. doertoken carries the helper's name once the order is taken
     * (the app tests it for null and shows it); no account token is ever sent back.
     */
    private JsonObject orderJson(HelpOrder o) {
        JsonObject out = new JsonObject();
        put(out, "id", o.id);
        put(out, "type", o.type);
        put(out, "school", o.school);
        if (o.doer != null) {
            out.addProperty("doertoken", display(byId(o.doer)));
        }
        put(out, "thing", o.thing);
        put(out, "address", o.address);
        put(out, "nameorphone", o.nameorphone);
        put(out, "boxname", o.boxname);
        put(out, "boxcode", o.boxcode);
        put(out, "money", o.money);
        put(out, "localprice", o.localprice);
        put(out, "realpaymoney", o.realpaymoney);
        put(out, "needbackmoney", o.needbackmoney);
        put(out, "needgivesender", o.needgivesender);
        put(out, "own", o.own);
        put(out, "ispaid", o.ispaid);
        put(out, "userconfirm", o.userconfirm);
        put(out, "finishtime", o.finishtime);
        put(out, "attach", o.attach);
        put(out, "createAt", o.createAt);
        return out;
    }

    private JsonObject helpSet(Predicate<HelpOrder> wanted) {
        JsonArray cards = new JsonArray();
        for (HelpOrder o : orders.values()) {
            if (wanted.test(o)) {
                cards.add(orderJson(o));
            }
        }
        JsonObject out = new JsonObject();
        out.add("helpCards", cards);
        return out;
    }

    // ---- users ----

    private User newUser(String account, String password, String name) {
        User user = new User();
        user.id = next();
        user.token = java.util.UUID.randomUUID().toString().replace("-", "");
        user.account = account;
        user.password = password;
        user.name = empty(name) ? account : name;
        users.add(user);
        return user;
    }

    private User byAccount(String account) {
        for (User u : users) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    private User byId(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The account this token or user id names (the app sends either for the same user). */
    private User user(String tokenOrId) {
        if (empty(tokenOrId)) {
            return null;
        }
        for (User u : users) {
            if (u.token.equals(tokenOrId) || u.id.equals(tokenOrId)) {
                return u;
            }
        }
        return null;
    }

    private static String display(User user) {
        return empty(user.name) ? user.account : user.name;
    }

    // ---- small helpers ----

    private static Rsp ok(JsonElement result) {
        return new Rsp(1, result);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    /** The time the way the app's Gson reads dates: yyyy-MM-dd'T'HH:mm:ss. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        return e.getAsString();
    }

    private static void put(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static BigDecimal num(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A sum of money as text: two decimals at most, no trailing zeros ("12.5", "0", "-3"). */
    private static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
