// Stand-in for the app's backend, which can't be had: a small working HTTP server on 127.0.0.1
// that answers the ServiceModel endpoints under /FORAPP/ from in-memory state seeded from
// stubs/seed.json (or the file named by the system property stub.seed).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStub {

    // ---------------------------------------------------------------- data (seeded and kept)

    static class Member {
        long memberId, parentMemberId, stateMasterID;
        int memberTypeId;
        String firmName, fname, lname = "", mobileNumber, email = "", address = "", password;
        double wallet, commission, outStanding;
        boolean isActive = true;
        transient LocalDateTime created; // set at start, not read from the seed
    }

    static class StateRec { long id; String name; }
    static class ServiceType { int id; String name; }
    static class Operator { long id; int serviceTypeId; String name; double commissionRate; boolean isActive = true; }
    static class Series { String prefix; int serviceTypeId; long subServiceId, stateMasterID; }
    static class Plan {
        long id, subServiceId, stateMasterID, schemeTitleId, price;
        String schemeTitleName, validity = "-", benefits = "-", talkTime = "-";
    }
    static class News { int id; String english, hindi; boolean isActive = true; }

    static class Seed {
        long firstTransactionNo = 1001;
        List<Member> members = new ArrayList<>();
        List<StateRec> states = new ArrayList<>();
        List<ServiceType> serviceTypes = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        List<Series> numberSeries = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<PastTxn> history = new ArrayList<>();
    }

    /** A payment made before this start, with the status that its provider gave it. */
    static class PastTxn { long trnNo, memberId, subServiceId; int serviceTypeId; String number, status, time; double amount; }

    /** A payment of a bill or recharge. */
    static class Txn {
        long trnNo, memberId, subServiceId, stateMasterID;
        int serviceTypeId;
        String number, mobileNumber, name, email, status;
        double amount, commission;
        boolean topUp;
        LocalDateTime time;
    }

    /** One movement of a member's wallet, as the ledger lists it. */
    static class Entry {
        long memberId, trnNo;
        LocalDateTime time;
        String serviceName, subServiceName, number;
        double credit, debit, balance;
    }

    static class Request {
        int id;
        long fromMemberId, toMemberId;
        double amount, passedAmount;
        String remark, reply = "", status = "Pending";
        LocalDateTime requested, passed;
    }

    static class Voucher {
        int id, number;
        long byMemberId, forMemberId;
        double amount;
        String refNo, remark;
        LocalDateTime time;
    }

    static class Complaint {
        int id;
        long memberId, trnNo;
        String comment, reply = "", status = "Pending";
        LocalDateTime created, updated;
    }

    /** An answer other than 200: the HTTP status and the message put in the body. */
    static class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    interface Endpoint { Object answer(Map<String, String> q); }

    private final Seed seed;
    private final Map<Long, Member> members = new LinkedHashMap<>();
    private final List<Txn> txns = new ArrayList<>();
    private final List<Entry> ledger = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final List<Voucher> vouchers = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<String, String[]> otps = new HashMap<>(); // hdn -> {mobile, otp}
    private long nextTrnNo;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private static final DateTimeFormatter QUERY_DATE =
            DateTimeFormatter.ofPattern("MM-dd-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");

    // ---------------------------------------------------------------- start and stop

    public static BackendStub start(int port) throws IOException {
        String seedFile = System.getProperty("stub.seed", "stubs/seed.json");
        Seed seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        BackendStub stub = new BackendStub(seed);
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        stub.server.createContext("/FORAPP/", stub::handle);
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/FORAPP";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in listening at " + stub.baseUrl());
    }

    private BackendStub(Seed seed) {
        this.seed = seed;
        LocalDateTime now = LocalDateTime.now();
        for (Member m : seed.members) {
            m.created = now;
            members.put(m.memberId, m);
        }
        nextTrnNo = seed.firstTransactionNo;
        for (PastTxn p : seed.history) {
            Txn t = new Txn();
            t.trnNo = p.trnNo;
            t.memberId = p.memberId;
            t.serviceTypeId = p.serviceTypeId;
            t.subServiceId = p.subServiceId;
            t.number = t.mobileNumber = p.number;
            t.name = t.email = "";
            t.status = p.status;
            t.amount = p.amount;
            t.time = LocalDateTime.parse(p.time);
            txns.add(t);
        }

        endpoints.put("Login", this::login);
        endpoints.put("GetOTPForApp", this::getOtp);
        endpoints.put("PasswordChangeForApp", this::passwordChange);
        endpoints.put("LiveNews", this::liveNews);
        endpoints.put("SubService", this::subService);
        endpoints.put("FillMobileOperator", q -> operatorsJson(1));
        endpoints.put("FillStateName", this::fillStateName);
        endpoints.put("AutoNumberDetail", this::autoNumberDetail);
        endpoints.put("SchemDetail", this::schemDetail);
        endpoints.put("InsertMobileRecharge", q -> pay(q, 1, false));
        endpoints.put("InsertDTHRecharge", q -> pay(q, 2, false));
        endpoints.put("InsertPostPaidBillPayment", q -> pay(q, 3, false));
        endpoints.put("InsertLandLineBill", q -> pay(q, 4, true));
        endpoints.put("InsertElectricity", q -> pay(q, 5, true));
        endpoints.put("InsertGasBill", q -> pay(q, 6, true));
        endpoints.put("InsertInsurance", q -> pay(q, 7, true));
        endpoints.put("InsertInternet", q -> pay(q, 8, true));
        endpoints.put("QuickInsertMemberFromApp", this::quickInsertMember);
        endpoints.put("MemberList", this::memberList);
        endpoints.put("DirectBalanceTransfer", this::directBalanceTransfer);
        endpoints.put("InsertVoucher", this::insertVoucher);
        endpoints.put("InsertRequestBalanceFromApp", this::insertRequest);
        endpoints.put("ShowRequestForApp", this::showRequests);
        endpoints.put("UpdateRequestBalanceForApp", this::updateRequest);
        endpoints.put("ServiceReport", this::serviceReport);
        endpoints.put("InsertComplaintForApp", this::insertComplaint);
        endpoints.put("ShowComplaintReportForApp", this::complaintReport);
        endpoints.put("ShowMemberLedger", this::memberLedger);
        endpoints.put("VoucherReport", this::voucherReport);
        endpoints.put("UpdatePasswordForApp", this::updatePassword);
        endpoints.put("RedeemCommissionForApp", this::redeemCommission);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object body;
        try {
            String name = exchange.getRequestURI().getPath().substring("/FORAPP/".length());
            Endpoint endpoint = endpoints.get(name);
            if (!"GET".equals(exchange.getRequestMethod())) throw new Refusal(405, "Only GET is served");
            if (endpoint == null) throw new Refusal(404, "No endpoint " + name);
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                body = endpoint.answer(q);
            }
        } catch (Refusal r) {
            code = r.code;
            body = status(false, r.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body = status(false, "Stand-in error: " + e);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- sign-in and passwords

    private Object login(Map<String, String> q) {
        Member m = byMobile(text(q, "Username"));
        if (m == null || !m.isActive || !m.password.equals(text(q, "Password"))) {
            return obj("Password", "Failed");
        }
        Map<String, Object> user = memberJson(m);
        user.put("Password", "Successfully");
        return user;
    }

    private Object getOtp(Map<String, String> q) {
        Member m = byMobile(text(q, "MobileNumber"));
        if (m == null || !m.isActive) return status(false, "Mobile number is not registered");
        String otp = String.format("%06d", random.nextInt(1000000));
        String hdn = token(24);
        otps.put(hdn, new String[]{m.mobileNumber, otp});
        System.out.println("OTP for " + m.mobileNumber + ": " + otp);
        Map<String, Object> answer = status(true, "OTP sent to " + m.mobileNumber);
        answer.put("hdn", hdn);
        return answer;
    }

    private Object passwordChange(Map<String, String> q) {
        String[] issued = otps.get(text(q, "hdn"));
        String password = text(q, "Password");
        if (issued == null || !issued[1].equals(text(q, "OTP"))) return status(false, "Wrong OTP");
        if (password.isEmpty()) return status(false, "The new password is empty");
        otps.remove(text(q, "hdn"));
        byMobile(issued[0]).password = password;
        return status(true, "Password changed");
    }

    private Object updatePassword(Map<String, String> q) {
        Member m = members.get(number(q, "MemberID"));
        String newPassword = text(q, "txtNewPassword");
        if (m == null || !m.isActive || !m.password.equals(text(q, "txtOldPassword"))) {
            return status(false, "The old password is wrong");
        }
        if (newPassword.isEmpty()) return status(false, "The new password is empty");
        m.password = newPassword;
        return status(true, "Password changed");
    }

    // ---------------------------------------------------------------- lists

    private Object liveNews(Map<String, String> q) {
        member(q);
        List<Object> list = new ArrayList<>();
        for (News n : seed.news) {
            if (n.isActive) list.add(obj("NewsID", n.id, "NewsEnglish", n.english, "NewsHindi", n.hindi, "IsActive", true));
        }
        return list;
    }

    private Object subService(Map<String, String> q) {
        return operatorsJson((int) number(q, "ServiceTypeID"));
    }

    private List<Object> operatorsJson(int serviceTypeId) {
        List<Object> list = new ArrayList<>();
        for (Operator o : seed.operators) {
            if (o.isActive && o.serviceTypeId == serviceTypeId) {
                list.add(obj("SubServiceID", o.id, "ServiceTypeID", (long) o.serviceTypeId,
                        "SubServiceName", o.name, "IsActive", true));
            }
        }
        return list;
    }

    private Object fillStateName(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (StateRec s : seed.states) list.add(obj("StateMasterID", s.id, "StateName", s.name));
        return list;
    }

    private Object autoNumberDetail(Map<String, String> q) {
        int type = (int) number(q, "ServiceTypeID");
        String num = text(q, "Number");
        String name = "";
        long operator = 0, state = 0;
        for (Txn t : txns) { // the latest payment of that number and service wins
            if (t.serviceTypeId == type && t.number.equals(num)) {
                name = t.name;
                operator = t.subServiceId;
                state = t.stateMasterID;
            }
        }
        Series best = null;
        for (Series s : seed.numberSeries) {
            if (s.serviceTypeId == type && num.startsWith(s.prefix)
                    && (best == null || s.prefix.length() > best.prefix.length())) best = s;
        }
        if (best != null && operator == 0) operator = best.subServiceId;
        if (best != null && state == 0) state = best.stateMasterID;
        return obj("FullName", name, "SubServiceID", operator, "StateMasterID", state);
    }

    private Object schemDetail(Map<String, String> q) {
        long operator = number(q, "SubServiceID"), state = number(q, "StateMasterID");
        List<Object> list = new ArrayList<>();
        for (Plan p : seed.plans) {
            if (p.subServiceId == operator && p.stateMasterID == state) {
                list.add(obj("SchemeDetailID", p.id, "SubServiceID", p.subServiceId, "StateMasterID", p.stateMasterID,
                        "SchemeTitleID", p.schemeTitleId, "Price", p.price, "Validity", p.validity,
                        "Benefits", p.benefits, "TalkTime", p.talkTime, "SchemeTitleName", p.schemeTitleName,
                        "StateName", stateName(p.stateMasterID), "SubServiceName", operator(p.subServiceId).name));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- payments

    /** All eight payment endpoints; the bill ones name the number ServiceNumber and add MobileNumber and Email. */
    private Object pay(Map<String, String> q, int serviceTypeId, boolean bill) {
        Member m = member(q);
        Operator op = operator(number(q, "SubServiceID"));
        if (op == null || !op.isActive || op.serviceTypeId != serviceTypeId) {
            throw new Refusal(400, "Unknown operator for " + serviceName(serviceTypeId));
        }
        String num = text(q, bill ? "ServiceNumber" : "Number");
        if (num.isEmpty()) throw new Refusal(400, "The number is empty");
        double amount = amount(text(q, "Amount"));
        if (amount <= 0) throw new Refusal(400, "The amount must be a positive number");
        if (amount > m.wallet) throw new Refusal(400, "Insufficient wallet balance");

        Txn t = new Txn();
        t.trnNo = nextTrnNo++;
        t.memberId = m.memberId;
        t.serviceTypeId = serviceTypeId;
        t.subServiceId = op.id;
        t.stateMasterID = serviceTypeId == 1 ? number(q, "StateMasterID") : 0;
        t.number = num;
        t.mobileNumber = bill ? text(q, "MobileNumber") : num;
        t.name = text(q, "Name");
        t.email = text(q, "Email");
        t.amount = amount;
        t.commission = round(amount * op.commissionRate / 100);
        t.topUp = serviceTypeId == 1 && "true".equalsIgnoreCase(text(q, "TopUp"));
        t.status = "Success";
        t.time = LocalDateTime.now();
        txns.add(t);
        move(m, -amount, t.trnNo, serviceName(serviceTypeId), op.name, num);
        m.commission = round(m.commission + t.commission);
        return obj("TrnNo", t.trnNo, "Number", num.matches("\\d{1,15}") ? Long.parseLong(num) : 0L,
                "Amount", amount, "Wallet", m.wallet, "Commicssion", m.commission, "ReturnValue", 1L);
    }

    private Object redeemCommission(Map<String, String> q) {
        Member m = member(q);
        double amount = amount(text(q, "Amount"));
        if (amount <= 0) return status(false, "The amount must be a positive number");
        if (amount > m.commission) return status(false, "The amount is more than the commission");
        m.commission = round(m.commission - amount);
        long trnNo = nextTrnNo++;
        move(m, amount, trnNo, "Commission Redeem", "Commission to wallet", "");
        Map<String, Object> answer = status(true, "Commission of " + money(amount) + " moved to the wallet");
        answer.put("ObjReplayJQ", obj("TrnNo", String.valueOf(trnNo), "Number", "", "Amount", money(amount),
                "Wallet", money(m.wallet), "Commicssion", money(m.commission), "ReturnValue", 1));
        return answer;
    }

    // ---------------------------------------------------------------- distributor

    private Object quickInsertMember(Map<String, String> q) {
        Member parent = member(q);
        String firm = text(q, "FirmName"), mobile = text(q, "MobileNumber");
        if (parent.memberTypeId >= 3) return status(false, "A retailer cannot add members");
        if (firm.isEmpty()) return status(false, "The firm name is empty");
        if (!mobile.matches("\\d{10}")) return status(false, "The mobile number must have 10 digits");
        if (byMobile(mobile) != null) return status(false, "Mobile number " + mobile + " is already registered");
        Member m = new Member();
        m.memberId = Collections.max(members.keySet()) + 1;
        m.memberTypeId = parent.memberTypeId + 1;
        m.parentMemberId = parent.memberId;
        m.firmName = firm;
        m.fname = firm;
        m.mobileNumber = mobile;
        m.stateMasterID = parent.stateMasterID;
        m.password = token(6);
        m.created = LocalDateTime.now();
        members.put(m.memberId, m);
        System.out.println("Password for " + mobile + ": " + m.password);
        return status(true, "Member " + firm + " added; the password was sent to " + mobile);
    }

    private Object memberList(Map<String, String> q) {
        Member caller = member(q);
        List<Object> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.parentMemberId == caller.memberId) list.add(memberJson(m));
        }
        return list;
    }

    private Object directBalanceTransfer(Map<String, String> q) {
        Member from = member(q);
        Member to = members.get(number(q, "forMemberID"));
        double amount = amount(text(q, "Amount"));
        if (to == null || to.parentMemberId != from.memberId) return transfer(false, "That member is not under you");
        if (amount <= 0) return transfer(false, "The amount must be a positive number");
        if (amount > from.wallet) return transfer(false, "Insufficient wallet balance");
        moveBetween(from, to, amount);
        return transfer(true, money(amount) + " transferred to " + to.firmName);
    }

    private Object insertVoucher(Map<String, String> q) {
        Member by = member(q);
        Member to = members.get(number(q, "forMemberID"));
        double amount = amount(text(q, "Amount"));
        if (to == null || to.parentMemberId != by.memberId) return transfer(false, "That member is not under you");
        if (amount <= 0) return transfer(false, "The amount must be a positive number");
        Voucher v = new Voucher();
        v.id = vouchers.size() + 1;
        v.number = v.id;
        v.byMemberId = by.memberId;
        v.forMemberId = to.memberId;
        v.amount = amount;
        v.refNo = text(q, "RefNo");
        v.remark = text(q, "Remarks");
        v.time = LocalDateTime.now();
        vouchers.add(v);
        to.outStanding = round(to.outStanding - amount);
        return transfer(true, "Voucher No " + v.number + " of " + money(amount) + " saved for " + to.firmName);
    }

    private Object insertRequest(Map<String, String> q) {
        Member m = member(q);
        Member parent = members.get(m.parentMemberId);
        double amount = amount(text(q, "Amount"));
        if (parent == null) return status(false, "There is no parent member to ask");
        if (amount <= 0) return status(false, "The amount must be a positive number");
        Request r = new Request();
        r.id = requests.size() + 1;
        r.fromMemberId = m.memberId;
        r.toMemberId = parent.memberId;
        r.amount = amount;
        r.remark = text(q, "Remark");
        r.requested = LocalDateTime.now();
        requests.add(r);
        return status(true, "Request of " + money(amount) + " sent to " + parent.firmName);
    }

    private Object showRequests(Map<String, String> q) {
        Member caller = member(q);
        long filter = number(q, "FilterMemberID");
        LocalDate[] range;
        try {
            range = range(q);
        } catch (Refusal r) {
            return status(false, r.getMessage());
        }
        List<Object> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.toMemberId != caller.memberId || !within(r.requested, range)) continue;
            if (filter != 0 && r.fromMemberId != filter) continue;
            Member from = members.get(r.fromMemberId);
            list.add(obj("Status", r.status, "FirmName", from.firmName, "ForFirmName", caller.firmName,
                    "Wallet", from.wallet, "Amount", r.amount, "Remark", r.remark, "RemarkReplay", r.reply,
                    "PassedAmount", r.passedAmount, "ReqDateTime", netDate(r.requested),
                    "PassDateTime", r.passed == null ? null : netDate(r.passed),
                    "MemberTypeID", from.memberTypeId, "MemberID", from.memberId,
                    "ForMemberTypeID", caller.memberTypeId, "ForMemberID", caller.memberId,
                    "RequestBalanceID", r.id, "MobileNumber", from.mobileNumber));
        }
        Map<String, Object> answer = status(true, list.size() + " request(s)");
        answer.put("Allrecord", list);
        return answer;
    }

    private Object updateRequest(Map<String, String> q) {
        Member caller = member(q);
        long id = number(q, "RequestBalanceID");
        Request r = null;
        for (Request each : requests) if (each.id == id) r = each;
        if (r == null || r.toMemberId != caller.memberId) return status(false, "No such request addressed to you");
        if (!"Pending".equals(r.status)) return status(false, "The request was already " + r.status.toLowerCase());
        double amount = amount(text(q, "Amount"));
        Member from = members.get(r.fromMemberId);
        String msg;
        if (amount > 0) {
            if (amount > caller.wallet) return status(false, "Insufficient wallet balance");
            moveBetween(caller, from, amount);
            r.status = "Accepted";
            r.passedAmount = amount;
            msg = money(amount) + " transferred to " + from.firmName;
        } else if (amount == 0) {
            r.status = "Rejected";
            msg = "Request of " + from.firmName + " rejected";
        } else {
            return status(false, "The amount must be a number");
        }
        r.reply = text(q, "ReplayRemark");
        r.passed = LocalDateTime.now();
        return status(true, msg);
    }

    // ---------------------------------------------------------------- reports and complaints

    private Object serviceReport(Map<String, String> q) {
        Member caller = member(q);
        int type = (int) number(q, "ServiceTypeID");
        LocalDate[] range = range(q);
        List<Object> list = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) { // newest first
            Txn t = txns.get(i);
            if (t.serviceTypeId != type || !within(t.time, range) || !visibleTo(t, caller)) continue;
            Member owner = members.get(t.memberId);
            list.add(obj("MemberID", owner.memberId, "MemberTypeID", (long) owner.memberTypeId,
                    "TransactionNo", t.trnNo, "RechargeComeTime", t.time.format(SHOWN), "FullName", t.name,
                    "SubServiceName", operator(t.subServiceId).name, "TOPUP", t.topUp, "Number", t.number,
                    "Amount", Math.round(t.amount), "StatusName", t.status, "CommissionRT", t.commission));
        }
        return list;
    }

    private Object insertComplaint(Map<String, String> q) {
        Member caller = member(q);
        String trn = text(q, "TRNNO"), comment = text(q, "Comment");
        Txn t = null;
        for (Txn each : txns) if (String.valueOf(each.trnNo).equals(trn)) t = each;
        if (t == null || !visibleTo(t, caller)) return status(false, "No such transaction of yours");
        if (comment.isEmpty()) return status(false, "The comment is empty");
        Complaint c = new Complaint();
        c.id = complaints.size() + 1;
        c.memberId = caller.memberId;
        c.trnNo = t.trnNo;
        c.comment = comment;
        c.created = c.updated = LocalDateTime.now();
        complaints.add(c);
        return status(true, "Complaint " + c.id + " recorded");
    }

    private Object complaintReport(Map<String, String> q) {
        Member caller = member(q);
        List<Object> list = new ArrayList<>();
        for (int i = complaints.size() - 1; i >= 0; i--) { // newest first
            Complaint c = complaints.get(i);
            if (c.memberId != caller.memberId) continue;
            Txn t = null;
            for (Txn each : txns) if (each.trnNo == c.trnNo) t = each;
            list.add(obj("Number", t.number, "Amount", t.amount, "Status", c.status, "Comment", c.comment,
                    "ReplayComment", c.reply, "CreateDateTime", netDate(c.created), "UpdateDateTime", netDate(c.updated),
                    "StatusName", t.status, "SubServiceName", operator(t.subServiceId).name,
                    "FirmName", members.get(t.memberId).firmName, "TransactionID", t.trnNo,
                    "TransactionServiceID", t.serviceTypeId, "TransactionTypeID", t.serviceTypeId,
                    "ComplaintID", c.id, "MemberID", caller.memberId, "MemberTypeID", caller.memberTypeId));
        }
        Map<String, Object> answer = status(true, list.size() + " complaint(s)");
        answer.put("jsresult", list);
        return answer;
    }

    /**
     * Oldest first. The app takes the first record as the header (ServiceName as the label,
     * CrAmount as the value), so a non-empty answer starts with the opening balance of the range.
     */
    private Object memberLedger(Map<String, String> q) {
        Member caller = member(q);
        LocalDate[] range = range(q);
        List<Object> list = new ArrayList<>();
        double opening = caller.wallet;
        for (Entry e : ledger) {
            if (e.memberId != caller.memberId) continue;
            if (!e.time.toLocalDate().isBefore(range[0])) opening -= e.credit - e.debit;
            if (!within(e.time, range)) continue;
            boolean credit = e.credit > 0;
            list.add(obj("TransactionNo", e.trnNo, "TrasactionDate", e.time.format(SHOWN), "ServiceName", e.serviceName,
                    "SubServiceName", e.subServiceName, "Number", e.number, "VoucherType", credit ? "Receive" : "Payment",
                    "CrAmount", e.credit, "DrAmount", e.debit, "Balance", money(e.balance)));
        }
        if (!list.isEmpty()) {
            opening = round(opening);
            list.add(0, obj("TransactionNo", 0, "TrasactionDate", range[0].format(QUERY_DATE), "ServiceName", "Opening Balance",
                    "SubServiceName", "", "Number", "", "VoucherType", "Opening", "CrAmount", opening, "DrAmount", 0.0,
                    "Balance", money(opening)));
        }
        return list;
    }

    private Object voucherReport(Map<String, String> q) {
        Member caller = member(q);
        long searching = number(q, "SearchingMemberID");
        LocalDate[] range = range(q);
        List<Object> list = new ArrayList<>();
        for (int i = vouchers.size() - 1; i >= 0; i--) { // newest first
            Voucher v = vouchers.get(i);
            if (v.byMemberId != caller.memberId || !within(v.time, range)) continue;
            if (searching != 0 && v.forMemberId != searching) continue;
            Member to = members.get(v.forMemberId);
            list.add(obj("VoucherID", v.id, "VoucherNumber", v.number, "Amount", v.amount,
                    "MemberTypeID", to.memberTypeId, "MemberID", to.memberId,
                    "MemberTypeIDSubmit", caller.memberTypeId, "MemberIDSubmit", caller.memberId,
                    "Date", netDate(v.time), "RefNo", v.refNo, "ServiceTypeID", 0, "Remark", v.remark,
                    "FirmName", to.firmName, "MobileNumber", to.mobileNumber));
        }
        return list;
    }

    // ---------------------------------------------------------------- wallet movements

    private void move(Member m, double amount, long trnNo, String serviceName, String subServiceName, String number) {
        m.wallet = round(m.wallet + amount);
        Entry e = new Entry();
        e.memberId = m.memberId;
        e.trnNo = trnNo;
        e.time = LocalDateTime.now();
        e.serviceName = serviceName;
        e.subServiceName = subServiceName;
        e.number = number;
        e.credit = amount > 0 ? amount : 0;
        e.debit = amount < 0 ? -amount : 0;
        e.balance = m.wallet;
        ledger.add(e);
    }

    private void moveBetween(Member from, Member to, double amount) {
        long trnNo = nextTrnNo++;
        move(from, -amount, trnNo, "Balance Transfer", "To " + to.firmName, to.mobileNumber);
        move(to, amount, trnNo, "Balance Received", "From " + from.firmName, from.mobileNumber);
    }

    // ---------------------------------------------------------------- helpers

    /** The member named by MemberID whose current password is Password; else HTTP 401. */
    private Member member(Map<String, String> q) {
        Member m;
        try {
            m = members.get(Long.parseLong(text(q, "MemberID")));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null || !m.isActive || !m.password.equals(text(q, "Password"))) {
            throw new Refusal(401, "Wrong MemberID or Password");
        }
        return m;
    }

    /** A transaction is visible to its member and to every member above that one. */
    private boolean visibleTo(Txn t, Member caller) {
        for (Member m = members.get(t.memberId); m != null; m = members.get(m.parentMemberId)) {
            if (m.memberId == caller.memberId) return true;
        }
        return false;
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobileNumber.equals(mobile)) return m;
        return null;
    }

    private Operator operator(long id) {
        for (Operator o : seed.operators) if (o.id == id) return o;
        return null;
    }

    private String stateName(long id) {
        for (StateRec s : seed.states) if (s.id == id) return s.name;
        return "";
    }

    private String serviceName(int id) {
        for (ServiceType s : seed.serviceTypes) if (s.id == id) return s.name;
        return "Service " + id;
    }

    private Map<String, Object> memberJson(Member m) {
        boolean retailer = m.memberTypeId >= 3;
        return obj("Fname", m.fname, "Lname", m.lname, "FirmName", m.firmName, "Address", m.address,
                "Email", m.email, "MobileNumber", m.mobileNumber, "StateMasterID", m.stateMasterID,
                "CityMasterID", 0L, "AreaID", 0L, "ProfileID", m.memberId, "Wallet", m.wallet,
                "Commision", m.commission, "OutStanding", m.outStanding, "ProfileCreate", netDate(m.created),
                "IsActive", m.isActive, "MemberId", m.memberId, "MemberTypeId", m.memberTypeId,
                "ParentMemberId", m.parentMemberId, "UserName", m.mobileNumber,
                "MemberNo", String.format("M%04d", m.memberId),
                "IsMobileRecharge", retailer, "IsDTHRecharge", retailer, "IsPostPaid", retailer,
                "IsEletricity", retailer, "IsGasBill", retailer, "IsInsurance", retailer, "IsInternet", retailer);
    }

    private String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(decode(i < 0 ? pair : pair.substring(0, i)), decode(i < 0 ? "" : pair.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private static long number(Map<String, String> q, String key) {
        try {
            return Long.parseLong(text(q, key));
        } catch (NumberFormatException e) {
            throw new Refusal(400, key + " must be a whole number");
        }
    }

    /** The amount rounded to paise, or -1 when it is not a finite number. */
    private static double amount(String s) {
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) || Double.isInfinite(d) ? -1 : round(d);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static LocalDate[] range(Map<String, String> q) {
        try {
            return new LocalDate[]{LocalDate.parse(text(q, "StartDate"), QUERY_DATE),
                    LocalDate.parse(text(q, "EndDate"), QUERY_DATE)};
        } catch (DateTimeParseException e) {
            throw new Refusal(400, "StartDate and EndDate must be MM-dd-yyyy");
        }
    }

    private static boolean within(LocalDateTime t, LocalDate[] range) {
        LocalDate d = t.toLocalDate();
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    /** The /Date(millis)/ form that AndroidUtils.getDate reads. */
    private static String netDate(LocalDateTime t) {
        return "/Date(" + t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> status(boolean ok, String msg) {
        return obj("Status", ok, "Msg", msg);
    }

    private static Map<String, Object> transfer(boolean ok, String msg) {
        return obj("Status", ok ? "Success" : "Failed", "Msg", msg);
    }
}
