// Stand-in routes of attendance: the check-in (OA) server, whose replies are {error:{errorCode,msg},data}
// with the user named by ?ticket=, and the Moge punch endpoints (schedule, punch devices, punches).
// State: seed key "attendance" {companies, staff, schedule, punchDevices, punches, fieldPunches, applies}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

import static standin.Backends.map;

final class CheckInRoutes {
    private CheckInRoutes() {
    }

    static void register(StandInServer s) {
        // errorCode 0 = OK, 1 = ticket unknown (the app signs out), 2 = refused, 6 = this device has no right to punch.
        s.envelope("checkIn", new StandInServer.Envelope() {
            public Object ok(Req r, Object data) {
                return map("error", map("errorCode", 0, "msg", "成功"), "data", data);
            }

            public Object fail(Req r, Fail f) {
                return map("error", map("errorCode", Integer.parseInt(f.code("2")), "msg", f.getMessage()), "data", null);
            }
        });
        punch(s);
        applies(s);
        reports(s);
        consults(s);
    }

    /** Legal (label 9) and finance (label 10) consulting: questions by label, newest first, with their replies. */
    private static void consults(StandInServer s) {
        s.route("checkIn", "POST", "consult/queryConsultByLable", r -> {
            ticketPhone(s, r);
            JsonArray out = new JsonArray();
            JsonArray all = s.state.list("consults");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (str(all.get(i).getAsJsonObject(), "labelId").equals(r.need("labelId"))) out.add(all.get(i));
            }
            return out;
        });
        s.route("checkIn", "POST", "consult/insertConsult", r -> {
            JsonObject user = s.state.user(ticketPhone(s, r));
            String content = r.p("content") == null ? "" : r.p("content").trim();
            if (content.isEmpty()) throw new Fail("2", "请输入咨询内容");
            JsonObject consult = new JsonObject();
            consult.addProperty("guid", s.state.newId());
            consult.addProperty("labelId", r.need("labelId"));
            consult.addProperty("consultUser", str(user, "_id"));
            consult.addProperty("consultUserName", str(user, "nickname"));
            consult.addProperty("consultContent", content);
            consult.addProperty("consultTime", System.currentTimeMillis());
            consult.add("replyList", new JsonArray());
            s.state.list("consults").add(consult);
            return null;
        });
    }

    static JsonObject att(StandInServer s) {
        return s.state.obj("attendance");
    }

    static JsonArray list(StandInServer s, String name) {
        JsonObject a = att(s);
        if (!a.has(name)) a.add(name, new JsonArray());
        return a.getAsJsonArray(name);
    }

    static JsonObject find(StandInServer s, String list, String field, String value) {
        for (JsonElement e : list(s, list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field))) return o;
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The phone of the user the ticket names; errorCode 1 when there is none. */
    static String ticketPhone(StandInServer s, Req r) {
        String phone = s.state.ticketToPhone.get(r.p("ticket"));
        if (phone == null) throw new Fail("1", "ticket失效，请重新登录");
        return phone;
    }

    /** The staff record of the ticket's user, or null when the user is not on the staff list. */
    static JsonObject staff(StandInServer s, Req r) {
        return find(s, "staff", "mobile", ticketPhone(s, r));
    }

    private static JsonObject punchOf(StandInServer s, String mobile, String date) {
        for (JsonElement e : list(s, "punches")) {
            JsonObject o = e.getAsJsonObject();
            if (mobile.equals(str(o, "mobile")) && date.equals(str(o, "date"))) return o;
        }
        return null;
    }

    private static void punch(StandInServer s) {
        // The staff member's schedule; data null when the user has no attendance (not on the staff list).
        s.route("checkIn", "POST", "mongo/queryCurrentUser", r -> staff(s, r) == null ? null : att(s).get("schedule"));
        s.route("checkIn", "POST", "mongo/queryIsCanQuery", r -> {
            JsonObject me = staff(s, r);
            return me != null && me.has("canQuery") && me.get("canQuery").getAsBoolean();
        });
        // A staff member punches from the phone registered to them; the first phone asking is registered.
        s.route("checkIn", "POST", "mongo/queryDeviceJurisdiction", r -> {
            JsonObject me = staff(s, r);
            String udid = r.need("udid");
            if (me == null) throw new Fail("6", "该设备暂无打卡权限");
            if (str(me, "udid") == null || str(me, "udid").isEmpty()) {
                me.addProperty("udid", udid);
                me.addProperty("manufacture", r.p("manufacture"));
                me.addProperty("phonemodel", r.p("phonemodel"));
            }
            if (!udid.equals(str(me, "udid"))) throw new Fail("6", "该设备暂无打卡权限");
            return map("udid", udid);
        });

        s.route("python", "GET", "v1/punchdevice", r -> {
            Backends.sessionUser(s, r);
            return map("devices", list(s, "punchDevices"));
        });
        // The day's schedule with the user's punch times of that day.
        s.route("python", "GET", "v1/schedule", r -> {
            String mobile = Backends.sessionUser(s, r).get("mobile").getAsString();
            JsonObject out = att(s).getAsJsonObject("schedule").deepCopy();
            JsonObject p = punchOf(s, mobile, r.need("date"));
            out.add("record", StandInServer.GSON.toJsonTree(map("am", str(p, "am"), "pm", str(p, "pm"))));
            return out;
        });
        // A punch near a registered punch device: the time goes to the day's am or pm.
        s.route("python", "POST", "v1/attendence", r -> {
            String mobile = Backends.sessionUser(s, r).get("mobile").getAsString();
            if (find(s, "punchDevices", "mac_addr", r.need("mac_addr")) == null) throw new Fail("1", "非考勤设备");
            Date at = new Date(Long.parseLong(r.need("attendence_time")) * 1000);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(at);
            JsonObject p = punchOf(s, mobile, date);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("mobile", mobile);
                p.addProperty("date", date);
                list(s, "punches").add(p);
            }
            String tag = "pm".equals(r.p("tag")) ? "pm" : "am";
            if (tag.equals("pm") || str(p, "am") == null) p.addProperty(tag, new SimpleDateFormat("HH:mm").format(at));
            return null;
        });

        // A field punch at the phone's position; the day's field punches of the user.
        s.route("checkIn", "POST", "attenceAbroad/saveAttenceAbroad", r -> {
            JsonObject me = staff(s, r);
            if (me == null) throw new Fail("2", "未开通考勤权限");
            long at = Long.parseLong(r.need("checkTime"));
            JsonObject f = new JsonObject();
            f.addProperty("id", s.state.newId());
            f.addProperty("mobile", str(me, "mobile"));
            f.addProperty("name", str(me, "realName"));
            f.addProperty("attendence_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(at)));
            f.addProperty("attendence_time", at / 1000);
            f.addProperty("created_at", at / 1000);
            f.addProperty("address", r.p("address"));
            f.addProperty("adder_longitude", r.need("longitude"));
            f.addProperty("adder_latitude", r.need("latitude"));
            f.addProperty("device_info", r.p("deviceInfo"));
            list(s, "fieldPunches").add(f);
            return f;
        });
        s.route("checkIn", "POST", "attenceAbroad/queryWorkFromRecord", r -> {
            String me = ticketPhone(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : list(s, "fieldPunches")) {
                JsonObject f = e.getAsJsonObject();
                if (me.equals(str(f, "mobile")) && r.need("date").equals(str(f, "attendence_date"))) out.add(f);
            }
            return out;
        });
        s.route("checkIn", "POST", "mongo/queryAttenceSummary", r -> summary(s, ticketPhone(s, r), r.need("month")));
        s.route("checkIn", "POST", "mongo/queryAttenceSummaryByMobile", r -> {
            ticketPhone(s, r);
            return summary(s, r.need("userMobile"), r.need("month"));
        });
        s.route("checkIn", "POST", "mongo/queryPersonMonthException", r -> exceptions(s, ticketPhone(s, r), r.need("month")));
        s.route("checkIn", "POST", "mongo/queryPersonMonthExceptionByMobile", r -> {
            ticketPhone(s, r);
            return exceptions(s, r.need("userMobile"), r.need("month"));
        });
    }

    /** Morning status: 0 on time, 1 no punch, 2 late; afternoon: 0, 1 no punch, 2 left early. */
    static int[] status(StandInServer s, JsonObject p) {
        JsonObject sc = att(s).getAsJsonObject("schedule");
        String am = str(p, "am");
        String pm = str(p, "pm");
        return new int[] {am == null ? 1 : am.compareTo(str(sc, "start_time")) > 0 ? 2 : 0,
                pm == null ? 1 : pm.compareTo(str(sc, "finish_time")) < 0 ? 2 : 0};
    }

    /** The month's punch days of a person that have a missing, late or early punch. */
    static List<Map<String, Object>> exceptions(StandInServer s, String mobile, String month) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : list(s, "punches")) {
            JsonObject p = e.getAsJsonObject();
            if (!mobile.equals(str(p, "mobile")) || !str(p, "date").startsWith(month)) continue;
            int[] st = status(s, p);
            if (st[0] == 0 && st[1] == 0) continue;
            out.add(map("username", mobile, "date", str(p, "date"), "amStatus", st[0], "pmStatus", st[1],
                    "amCheckTime", str(p, "am"), "pmCheckTime", str(p, "pm")));
        }
        return out;
    }

    /**
     * A person's month: counts and, per punch day, its calendar status (1 no punches, 2 late, 3 no
     * leaving punch, 4 left early, 5 no arriving punch, 6 late and early, 7 late and no leaving punch,
     * 8 no arriving punch and early; 0 normal).
     */
    static Map<String, Object> summary(StandInServer s, String mobile, String month) {
        int[][] code = {{0, 3, 4}, {5, 1, 8}, {2, 7, 6}};
        JsonObject me = find(s, "staff", "mobile", mobile);
        int late = 0;
        int early = 0;
        List<Map<String, Object>> days = new ArrayList<>();
        for (JsonElement e : list(s, "punches")) {
            JsonObject p = e.getAsJsonObject();
            if (!mobile.equals(str(p, "mobile")) || !str(p, "date").startsWith(month)) continue;
            int[] st = status(s, p);
            if (st[0] == 2) late++;
            if (st[1] == 2) early++;
            days.add(map("date", str(p, "date"), "summaryStatus", code[st[0]][st[1]]));
        }
        int outside = 0;
        for (JsonElement e : list(s, "fieldPunches")) {
            JsonObject f = e.getAsJsonObject();
            if (mobile.equals(str(f, "mobile")) && str(f, "attendence_date").startsWith(month)) outside++;
        }
        JsonObject dep = department(s, me);
        return map("month", month, "mobile", mobile, "realName", str(me, "realName"),
                "companyName", str(company(s, me), "name"), "departmentName", str(dep, "name"),
                "lateAmount", late, "earlyLeaveAmount", early, "outWorkAmout", outside, "exceptionData", days);
    }

    static JsonObject company(StandInServer s, JsonObject staff) {
        return find(s, "companies", "id", str(staff, "companyId"));
    }

    static JsonObject department(StandInServer s, JsonObject staff) {
        JsonObject c = company(s, staff);
        if (c == null) return null;
        for (JsonElement e : c.getAsJsonArray("departments")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(staff, "departmentId"))) return e.getAsJsonObject();
        }
        return null;
    }
    static Map<String, Object> person(StandInServer s, String mobile) {
        JsonObject p = find(s, "staff", "mobile", mobile);
        return p == null ? null : map("realname", str(p, "realName"), "username", mobile);
    }

    /** The applications of one kind ("wq" outside work, "phone" device change) the user made or reviews. */
    private static List<JsonObject> applies(StandInServer s, String kind, String field, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "applies")) {
            JsonObject a = e.getAsJsonObject();
            if (kind.equals(str(a, "kind")) && mobile.equals(str(a, field))) out.add(a);
        }
        return out;
    }

    /** An application of the kind whose reviewer is the user; code 2 for any other. */
    private static JsonObject toReview(StandInServer s, Req r, String kind, String id) {
        JsonObject a = find(s, "applies", "id", id);
        if (a == null || !kind.equals(str(a, "kind"))) throw new Fail("2", "申请不存在");
        if (!ticketPhone(s, r).equals(str(a, "reviewer"))) throw new Fail("2", "无权审批该申请");
        if (!"E".equals(str(a, "state"))) throw new Fail("2", "该申请已审批");
        String result = r.need("checkResult");
        if (!result.equals("S") && !result.equals("R")) throw new Fail("2", "审批结果无效");
        a.addProperty("state", result);
        return a;
    }

    /** A new pending application of the caller's, to its leader; the route records it once its fields are read. */
    private static JsonObject newApply(StandInServer s, Req r, String kind) {
        String me = ticketPhone(s, r);
        JsonObject staff = find(s, "staff", "mobile", me);
        if (staff == null || str(staff, "leader") == null) throw new Fail("2", "未开通考勤权限");
        JsonObject a = new JsonObject();
        a.addProperty("id", s.state.newId());
        a.addProperty("kind", kind);
        a.addProperty("applicant", me);
        a.addProperty("reviewer", str(staff, "leader"));
        a.addProperty("state", "E");
        a.addProperty("applyTime", System.currentTimeMillis());
        return a;
    }

    /**
     * Outside-work and device-change applications: the applicant's leader approves (S) or rejects (R)
     * a pending (E) one; an approved device change registers the new phone for punching.
     */
    private static void applies(StandInServer s) {
        s.route("checkIn", "POST", "api/flow/getLeaderList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> leader = person(s, str(staff(s, r), "leader"));
            if (leader != null) out.add(leader);
            return out;
        });
        s.route("checkIn", "POST", "api/flow/changphone/getFristExamer", r -> {
            JsonObject me = staff(s, r);
            return map("firstExamer", person(s, str(me, "leader")), "secondExamer", person(s, str(company(s, me), "admin")));
        });
        s.route("checkIn", "POST", "api/flow/wqApply", r -> {
            JsonObject a = newApply(s, r, "wq");
            for (String k : new String[] {"startTimeStr", "endTimeStr", "startType", "endType", "content"}) {
                a.addProperty(k, r.need(k));
            }
            list(s, "applies").add(a);
            return map("flowRecordId", str(a, "id"));
        });
        s.route("checkIn", "POST", "api/flow/changphone/gbApply", r -> {
            JsonObject a = newApply(s, r, "phone");
            for (String k : new String[] {"manufacture", "phonemodel", "udid", "applyReason"}) {
                a.addProperty(k, r.need(k));
            }
            list(s, "applies").add(a);
            return map("guid", str(a, "id"));
        });
        s.route("checkIn", "POST", "api/flow/getMyWqApply", r -> wqItems(s, applies(s, "wq", "applicant", ticketPhone(s, r))));
        s.route("checkIn", "POST", "api/flow/getWqApplyJoin", r -> wqItems(s, applies(s, "wq", "reviewer", ticketPhone(s, r))));
        s.route("checkIn", "POST", "api/flow/changphone/getMyGbPhoneApply",
                r -> phoneItems(s, applies(s, "phone", "applicant", ticketPhone(s, r))));
        s.route("checkIn", "POST", "api/flow/changphone/getChangePhoneApplyJoin",
                r -> phoneItems(s, applies(s, "phone", "reviewer", ticketPhone(s, r))));
        s.route("checkIn", "POST", "api/flow/getWqFormInfo", r -> {
            ticketPhone(s, r);
            JsonObject a = find(s, "applies", "id", r.need("flowRecordId"));
            if (a == null) throw new Fail("2", "申请不存在");
            return map("flowRecordId", str(a, "id"), "startTimeStr", str(a, "startTimeStr"), "endTimeStr", str(a, "endTimeStr"),
                    "startType", str(a, "startType"), "endType", str(a, "endType"), "content", str(a, "content"),
                    "flowState", str(a, "state"), "wqUserName", str(find(s, "staff", "mobile", str(a, "applicant")), "realName"),
                    "checkRecord", java.util.Collections.singletonList(map("examerName",
                            str(find(s, "staff", "mobile", str(a, "reviewer")), "realName"), "examResult", str(a, "state"))));
        });
        s.route("checkIn", "POST", "api/flow/changphone/getGhPhoneFormInfo", r -> {
            ticketPhone(s, r);
            JsonObject a = find(s, "applies", "id", r.need("guid"));
            if (a == null) throw new Fail("2", "申请不存在");
            return map("guid", str(a, "id"), "applyReason", str(a, "applyReason"), "newManufacture", str(a, "manufacture"),
                    "newPhonemodel", str(a, "phonemodel"), "newUdid", str(a, "udid"), "approvalState", str(a, "state"),
                    "examRecordList", java.util.Collections.singletonList(map("approvalName",
                            str(find(s, "staff", "mobile", str(a, "reviewer")), "realName"), "approveStatus", str(a, "state"))));
        });
        s.route("checkIn", "POST", "api/flow/examApply", r -> {
            toReview(s, r, "wq", r.need("flowRecordId"));
            return map();
        });
        s.route("checkIn", "POST", "api/flow/changphone/examChangePhoneApply", r -> {
            JsonObject a = toReview(s, r, "phone", r.need("guid"));
            JsonObject applicant = find(s, "staff", "mobile", str(a, "applicant"));
            if ("S".equals(str(a, "state")) && applicant != null) {
                applicant.addProperty("udid", str(a, "udid"));
                applicant.addProperty("manufacture", str(a, "manufacture"));
                applicant.addProperty("phonemodel", str(a, "phonemodel"));
            }
            return map();
        });
    }

    private static List<Map<String, Object>> wqItems(StandInServer s, List<JsonObject> applies) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : applies) {
            out.add(map("flowRecordId", str(a, "id"), "flowState", str(a, "state"), "taskStatus", "E".equals(str(a, "state")) ? "N" : "Y",
                    "applyTime", a.get("applyTime").getAsLong(), "startTimeStr", str(a, "startTimeStr"), "endTimeStr", str(a, "endTimeStr"),
                    "content", str(a, "content"), "wqUserName", str(find(s, "staff", "mobile", str(a, "applicant")), "realName")));
        }
        return out;
    }

    private static List<Map<String, Object>> phoneItems(StandInServer s, List<JsonObject> applies) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : applies) {
            Map<String, Object> phone = map("guid", str(a, "id"), "newManufacture", str(a, "manufacture"),
                    "newPhonemodel", str(a, "phonemodel"), "newUdid", str(a, "udid"), "recordState", str(a, "state"),
                    "applyReason", str(a, "applyReason"));
            Map<String, Object> item = new java.util.LinkedHashMap<>(phone);
            item.put("phoneApplyId", str(a, "id"));
            item.put("applyTime", a.get("applyTime").getAsLong());
            item.put("approveStatus", str(a, "state"));
            item.put("approvalState", str(a, "state"));
            item.put("realname", str(find(s, "staff", "mobile", str(a, "applicant")), "realName"));
            item.put("phoneApply", phone);
            out.add(item);
        }
        return out;
    }
    /** The staff member asking for reports; code 2 for one without the right. */
    private static JsonObject querier(StandInServer s, Req r) {
        JsonObject me = staff(s, r);
        if (me == null || !me.has("canQuery") || !me.get("canQuery").getAsBoolean()) throw new Fail("2", "无查询权限");
        return me;
    }

    private static List<JsonObject> staffOf(StandInServer s, String companyId, String departmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "staff")) {
            JsonObject p = e.getAsJsonObject();
            if ((companyId == null || companyId.equals(str(p, "companyId")))
                    && (departmentId == null || departmentId.equals(str(p, "departmentId")))) out.add(p);
        }
        return out;
    }

    /** A person's day as report types: morning 0 on time, 1 late, 2 no punch; afternoon 3, 4 early, 5. */
    private static int[] dayTypes(StandInServer s, String mobile, String date) {
        int[] st = status(s, punchOf(s, mobile, date));
        return new int[] {st[0] == 0 ? 0 : st[0] == 2 ? 1 : 2, st[1] == 0 ? 3 : st[1] == 2 ? 4 : 5};
    }

    /** A person's month counts by month report type: 0 late, 1 left early, 2 missing punches. */
    private static int[] monthCounts(StandInServer s, String mobile, String month) {
        int[] out = new int[3];
        for (JsonElement e : list(s, "punches")) {
            JsonObject p = e.getAsJsonObject();
            if (!mobile.equals(str(p, "mobile")) || !str(p, "date").startsWith(month)) continue;
            int[] st = status(s, p);
            if (st[0] == 2) out[0]++;
            if (st[1] == 2) out[1]++;
            if (st[0] == 1 || st[1] == 1) out[2]++;
        }
        return out;
    }

    private static Map<String, Object> org(JsonObject c) {
        return map("id", str(c, "id"), "name", str(c, "name"));
    }

    /** One company's day: staff count, counts per type, field punches, and every company to choose from. */
    private static Map<String, Object> daily(StandInServer s, String companyId, String date) {
        JsonObject c = find(s, "companies", "id", companyId);
        if (c == null) throw new Fail("2", "公司不存在");
        int[] n = new int[6];
        int outside = 0;
        List<JsonObject> staff = staffOf(s, companyId, null);
        for (JsonObject p : staff) {
            for (int type : dayTypes(s, str(p, "mobile"), date)) n[type]++;
            for (JsonElement e : list(s, "fieldPunches")) {
                JsonObject f = e.getAsJsonObject();
                if (str(p, "mobile").equals(str(f, "mobile")) && date.equals(str(f, "attendence_date"))) outside++;
            }
        }
        List<Map<String, Object>> orgs = new ArrayList<>();
        orgs.add(org(c));
        for (JsonElement e : list(s, "companies")) if (e != c) orgs.add(org(e.getAsJsonObject()));
        return map("staffAcount", staff.size(), "amOntimeAmount", n[0], "amLateAmount", n[1], "amUnCheckAmount", n[2],
                "pmOntimeAmount", n[3], "pmEarlyLeaveAmount", n[4], "pmUnCheckAmount", n[5], "outWorkAllAmout", outside,
                "orgList", orgs);
    }

    private static JsonObject companyNamed(StandInServer s, String name) {
        JsonObject c = find(s, "companies", "name", name);
        if (c == null) throw new Fail("2", "公司不存在");
        return c;
    }

    /** Day and month reports of companies, departments and people, and the staff lookup (managers only). */
    private static void reports(StandInServer s) {
        s.route("checkIn", "POST", "mongo/queryDailySummary", r -> daily(s, str(querier(s, r), "companyId"), r.need("date")));
        s.route("checkIn", "POST", "mongo/queryDailySummaryByOrgId", r -> {
            querier(s, r);
            return daily(s, r.need("orgId"), r.need("date"));
        });
        s.route("checkIn", "POST", "mongo/queryDepartmentDailyReport", r -> {
            querier(s, r);
            JsonObject c = find(s, "companies", "id", r.need("orgId"));
            if (c == null) throw new Fail("2", "公司不存在");
            int status = Integer.parseInt(r.need("status"));
            int total = 0;
            List<Map<String, Object>> deps = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("departments")) {
                JsonObject d = e.getAsJsonObject();
                List<JsonObject> staff = staffOf(s, str(c, "id"), str(d, "id"));
                int count = 0;
                for (JsonObject p : staff) {
                    int[] types = dayTypes(s, str(p, "mobile"), r.need("date"));
                    if (types[0] == status || types[1] == status) count++;
                }
                total += count;
                deps.add(map("departmentId", str(d, "id"), "departmentName", str(d, "name"), "count", count,
                        "showAmount", count, "staffAmount", staff.size(), "type", status));
            }
            return map("date", r.need("date"), "org", org(c), "companyName", str(c, "name"), "status", String.valueOf(status),
                    "statusAccount", total, "departmentData", deps);
        });
        s.route("checkIn", "POST", "mongo/queryStaffDailyReport", r -> {
            querier(s, r);
            int status = Integer.parseInt(r.need("status"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : staffOf(s, r.need("companyId"), r.need("departId"))) {
                int[] types = dayTypes(s, str(p, "mobile"), r.need("date"));
                if (types[0] == status || types[1] == status) out.add(map("userName", str(p, "realName"), "tel", str(p, "mobile"), "count", 1));
            }
            return out;
        });
        s.route("checkIn", "POST", "mongo/queryManagerMonthReport", r -> {
            querier(s, r);
            int[] all = new int[3];
            List<Map<String, Object>> companies = new ArrayList<>();
            for (JsonElement e : list(s, "companies")) {
                JsonObject c = e.getAsJsonObject();
                int[] n = new int[3];
                List<JsonObject> staff = staffOf(s, str(c, "id"), null);
                for (JsonObject p : staff) {
                    int[] m = monthCounts(s, str(p, "mobile"), r.need("month"));
                    for (int i = 0; i < 3; i++) n[i] += m[i];
                }
                for (int i = 0; i < 3; i++) all[i] += n[i];
                companies.add(map("companyName", str(c, "name"), "staffAmount", staff.size(), "lateAmount", n[0],
                        "earlyLeaveAmount", n[1], "unCheckAmount", n[2]));
            }
            int outside = 0;
            for (JsonElement e : list(s, "fieldPunches")) {
                if (str(e.getAsJsonObject(), "attendence_date").startsWith(r.need("month"))) outside++;
            }
            return map("lateAllAmount", all[0], "earlyLeaveAllAmount", all[1], "outWorkAllAmout", outside, "companyData", companies);
        });
        s.route("checkIn", "POST", "mongo/queryCompanyMonthDetails", r -> {
            querier(s, r);
            JsonObject c = companyNamed(s, r.need("companyName"));
            int[] n = new int[3];
            List<List<Map<String, Object>>> byType = new ArrayList<>();
            for (int i = 0; i < 3; i++) byType.add(new ArrayList<>());
            for (JsonElement e : c.getAsJsonArray("departments")) {
                JsonObject d = e.getAsJsonObject();
                int[] dn = new int[3];
                List<JsonObject> staff = staffOf(s, str(c, "id"), str(d, "id"));
                for (JsonObject p : staff) {
                    int[] m = monthCounts(s, str(p, "mobile"), r.need("month"));
                    for (int i = 0; i < 3; i++) dn[i] += m[i];
                }
                for (int i = 0; i < 3; i++) {
                    n[i] += dn[i];
                    byType.get(i).add(map("departmentId", str(d, "id"), "departmentName", str(d, "name"), "count", dn[i],
                            "showAmount", dn[i], "staffAmount", staff.size(), "type", i));
                }
            }
            return map("lateAmount", n[0], "earlyLeaveAmount", n[1], "unCheckAmount", n[2], "departmentLateAmount", byType.get(0),
                    "departEarlyLeaveAmount", byType.get(1), "departmentUnCheckAmount", byType.get(2));
        });
        s.route("checkIn", "POST", "mongo/queryDepartmentMonthDetails", r -> {
            querier(s, r);
            JsonObject c = companyNamed(s, r.need("companyName"));
            int status = Integer.parseInt(r.need("status"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : staffOf(s, str(c, "id"), r.need("departmentId"))) {
                int count = monthCounts(s, str(p, "mobile"), r.need("month"))[status];
                if (count > 0) out.add(map("userName", str(p, "realName"), "tel", str(p, "mobile"), "count", count));
            }
            return out;
        });
        // Staff whose phone or name contains what was typed.
        s.route("checkIn", "POST", "mongo/queryUserList", r -> {
            querier(s, r);
            String tel = r.p("telephone");
            String name = r.p("userName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : staffOf(s, null, null)) {
                if ((tel == null || tel.isEmpty() || str(p, "mobile").contains(tel))
                        && (name == null || name.isEmpty() || str(p, "realName").contains(name))) {
                    out.add(map("telephone", str(p, "mobile"), "userName", str(p, "realName"),
                            "orgName", str(company(s, p), "name") + " " + str(department(s, p), "name")));
                }
            }
            return out;
        });
    }
}
