/*
 * Stand-in for the timesheet service (http://api.hours.example/services/...), which can't be had
 * here: a small SOAP 1.1 server written from the app's calls. It keeps its data in memory, seeded
 * from seed.txt beside it, and answers from that data and from what the app sends.
 *
 * Billing: the usage plan and ACCESS_GRANTED are the service's billing answers, and this stand-in
 * answers unpaid for every company. Only a test's own call of setPlan or setAccessGranted
 * changes that.
 *
 * Start: java -cp target/test-classes stubserver.TimesheetServer PORT
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TimesheetServer {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static class Company {
        public final int id;
        public final String name;
        public boolean accessGranted, mobile, free, paid;
        public int taskCount, addedTaskCount, projectCount, addedProjectCount;

        Company(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class User {
        public final int id;
        public final String userName, password, firstName, lastName;
        /** Company id to the user's role ids there, comma-separated. */
        final Map<Integer, String> roles = new LinkedHashMap<Integer, String>();

        User(int id, String userName, String password, String firstName, String lastName) {
            this.id = id;
            this.userName = userName;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    static class Project {
        final int id, companyId;
        final String name;
        /** User id to position. */
        final Map<Integer, String> members = new LinkedHashMap<Integer, String>();

        Project(int id, int companyId, String name) {
            this.id = id;
            this.companyId = companyId;
            this.name = name;
        }
    }

    public static class Task {
        public final int id, companyId;
        public Integer projectId, priorityId, statusId, actualTime;
        public String name, description;
        public Boolean billable, manager;
        public Date startDate, dueDate, endDate;
        public final List<Integer> assignees = new ArrayList<Integer>();

        Task(int id, int companyId) {
            this.id = id;
            this.companyId = companyId;
        }
    }

    static class Session {
        final User user;
        final Company company;

        Session(User user, Company company) {
            this.user = user;
            this.company = company;
        }
    }

    static class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }

    private final Map<Integer, String> countries = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String> priorities = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String> statuses = new LinkedHashMap<Integer, String>();
    private final Map<Integer, Company> companies = new LinkedHashMap<Integer, Company>();
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<Integer, Project> projects = new LinkedHashMap<Integer, Project>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    /** "task id|user id|day" to the minutes logged. */
    private final Map<String, Integer> minutes = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private HttpServer http;

    public TimesheetServer() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                TimesheetServer.class.getResourceAsStream("seed.txt"), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            int id = Integer.parseInt(f[1]);
            switch (f[0]) {
                case "country": countries.put(id, f[2]); break;
                case "priority": priorities.put(id, f[2]); break;
                case "status": statuses.put(id, f[2]); break;
                case "company": companies.put(id, new Company(id, f[2])); break;
                case "project": projects.put(id, new Project(id, Integer.parseInt(f[2]), f[3])); break;
                case "member": projects.get(id).members.put(Integer.parseInt(f[2]), f[3]); break;
                case "user":
                    User user = new User(id, f[2], f[3], f[4], f[5]);
                    for (String companyRoles : f[6].split(";")) {
                        String[] cr = companyRoles.split("=");
                        user.roles.put(Integer.parseInt(cr[0]), cr[1]);
                    }
                    users.put(id, user);
                    break;
                default: throw new IOException("Unknown seed record: " + line);
            }
        }
        in.close();
    }

    public static void main(String[] args) throws IOException {
        new TimesheetServer().start(Integer.parseInt(args[0]));
        System.out.println("Timesheet stand-in server on 127.0.0.1:" + args[0]);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test-only calls: billing and what the server holds ----

    public synchronized void setPlan(int companyId, boolean mobile, boolean free, boolean paid, int taskCount,
            int addedTaskCount) {
        Company c = companies.get(companyId);
        c.mobile = mobile;
        c.free = free;
        c.paid = paid;
        c.taskCount = taskCount;
        c.addedTaskCount = addedTaskCount;
    }

    public synchronized void setAccessGranted(int companyId, boolean granted) {
        companies.get(companyId).accessGranted = granted;
    }

    public synchronized Company company(String name) {
        for (Company c : companies.values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    public synchronized List<Task> tasks() {
        return new ArrayList<Task>(tasks.values());
    }

    public synchronized Integer minutes(int taskId, int userId, LocalDate day) {
        return minutes.get(taskId + "|" + userId + "|" + day);
    }

    // ---- SOAP ----

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = child(factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getDocumentElement(), "Body");
            Element request = child(body, null);
            // Replies use the request's namespace with its closing "/", the one each *Return
            // class of the app registers.
            String ns = request.getNamespaceURI().endsWith("/") ? request.getNamespaceURI()
                    : request.getNamespaceURI() + "/";
            StringBuilder out = new StringBuilder();
            synchronized (this) {
                answer(request.getLocalName(), request, exchange.getRequestURI().getQuery(), out);
            }
            answer = envelope("<r:" + request.getLocalName() + "Response xmlns:r=\"" + ns + "\">" + out
                    + "</r:" + request.getLocalName() + "Response>");
        } catch (Fault f) {
            status = 500;
            answer = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(f.getMessage()) + "</faultstring></soap:Fault>");
        } catch (Exception e) {
            status = 500;
            answer = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e)) + "</faultstring></soap:Fault>");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private void answer(String op, Element req, String sessionId, StringBuilder out) throws Fault {
        switch (op) {
            case "getUserCompanies": {
                User user = user(text(req, "arg0"), text(req, "arg1"));
                if (user != null) {
                    for (int companyId : user.roles.keySet()) {
                        out.append("<return>").append(el("id", companyId))
                                .append(el("companyName", companies.get(companyId).name)).append("</return>");
                    }
                }
                return;
            }
            case "mobileLogin": {
                User user = user(text(req, "arg0"), text(req, "arg1"));
                Integer companyId = Integer.valueOf(text(req, "arg3"));
                if (user == null || !user.roles.containsKey(companyId)) {
                    out.append("<return>").append(el("sessionID", "")).append("</return>");
                    return;
                }
                Company c = companies.get(companyId);
                String id = randomText(16);
                sessions.put(id, new Session(user, c));
                out.append("<return>").append(el("sessionID", id)).append("<usagePlan>")
                        .append(el("mobile", c.mobile)).append(el("free", c.free)).append(el("paid", c.paid))
                        .append(el("taskCount", c.taskCount)).append(el("addedTaskCount", c.addedTaskCount))
                        .append(el("projectCount", c.projectCount))
                        .append(el("addedProjectCount", c.addedProjectCount))
                        .append("</usagePlan></return>");
                return;
            }
            case "getCountries":
                items(countries, out);
                return;
            case "createCompany": {
                Element nc = child(req, "arg0");
                Company c = new Company(++nextId, text(nc, "name"));
                companies.put(c.id, c);
                User admin = new User(++nextId, text(nc, "adminEmail"), randomText(8),
                        text(nc, "adminFName"), text(nc, "adminLName"));
                admin.roles.put(c.id, "5");
                users.put(admin.id, admin);
                Project p = new Project(++nextId, c.id, "General");
                p.members.put(admin.id, "Administrator");
                projects.put(p.id, p);
                out.append("<return>").append(el("adminUserName", admin.userName))
                        .append(el("adminPwd", admin.password)).append(el("companyId", c.id))
                        .append(el("adminId", admin.id)).append("</return>");
                return;
            }
        }
        Session s = sessions.get(sessionId);
        if (s == null) {
            throw new Fault("Unknown session");
        }
        switch (op) {
            case "getUserSettings":
                out.append("<return>").append(el("key", "ACCESS_GRANTED"))
                        .append(el("value", s.company.accessGranted ? "TRUE" : "FALSE")).append("</return>")
                        .append("<return>").append(el("key", "ROLES"))
                        .append(el("value", s.user.roles.get(s.company.id))).append("</return>");
                return;
            case "getProjects":
                for (Project p : projects.values()) {
                    if (p.companyId == s.company.id) {
                        out.append("<return>").append(el("id", p.id)).append(el("name", p.name)).append("</return>");
                    }
                }
                return;
            case "getPriorities":
                items(priorities, out);
                return;
            case "getAddTaskStatusDrop":
                items(statuses, out);
                return;
            case "getAssigneesWithPositions1": {
                Project p = projects.get(Integer.valueOf(text(req, "arg0")));
                if (p != null && p.companyId == s.company.id) {
                    for (Map.Entry<Integer, String> m : p.members.entrySet()) {
                        User u = users.get(m.getKey());
                        out.append("<return>").append(el("id", u.id))
                                .append(el("name", u.firstName + " " + u.lastName))
                                .append(el("positionName", m.getValue())).append("</return>");
                    }
                }
                return;
            }
            case "saveTask": {
                Task t = new Task(++nextId, s.company.id);
                update(t, child(req, "arg0"));
                for (Element assignee : children(req, "arg1")) {
                    t.assignees.add(Integer.valueOf(text(assignee, "id")));
                }
                tasks.put(t.id, t);
                s.company.addedTaskCount++;
                return;
            }
            case "getTaskForEdit": {
                Task t = task(s, text(req, "arg0"));
                out.append("<return>").append(el("actualTime", t.actualTime)).append(el("billable", t.billable))
                        .append(el("description", t.description)).append(el("dueDate", t.dueDate))
                        .append(el("endDate", t.endDate)).append(el("manager", t.manager))
                        .append(el("name", t.name)).append(el("priorityID", t.priorityId))
                        .append(el("projectID", t.projectId)).append(el("startDate", t.startDate))
                        .append(el("statusID", t.statusId)).append(el("id", t.id)).append("</return>");
                return;
            }
            case "updateTask": {
                Element et = child(req, "arg0");
                update(task(s, text(et, "id")), et);
                return;
            }
            case "deleteTask": {
                Task t = task(s, text(req, "arg0"));
                tasks.remove(t.id);
                minutes.keySet().removeIf(k -> k.startsWith(t.id + "|"));
                return;
            }
            case "getDataForMobile": {
                LocalDate day = day(text(req, "arg0"));
                for (Project p : projects.values()) {
                    StringBuilder rows = new StringBuilder();
                    for (Task t : tasks.values()) {
                        if (t.projectId != null && t.projectId == p.id && t.companyId == s.company.id
                                && t.assignees.contains(s.user.id) && t.startDate != null && t.dueDate != null
                                && !day.isBefore(day(t.startDate)) && !day.isAfter(day(t.dueDate))) {
                            Integer logged = minutes.get(t.id + "|" + s.user.id + "|" + day);
                            rows.append("<tasks>").append(el("id", t.id)).append(el("name", t.name))
                                    .append(el("dailyWorkedMinutes", logged == null ? 0 : logged))
                                    .append(el("task", true)).append("</tasks>");
                        }
                    }
                    if (rows.length() > 0) {
                        out.append("<return>").append(el("name", p.name)).append(rows).append("</return>");
                    }
                }
                return;
            }
            case "updateTimesheetForMobile":
                for (Element row : children(req, "arg0")) {
                    Task t = task(s, text(row, "id"));
                    minutes.put(t.id + "|" + s.user.id + "|" + day(text(row, "date")),
                            Integer.valueOf(text(row, "dailyWorkedMinutes")));
                }
                return;
            default:
                throw new Fault("Unknown operation " + op);
        }
    }

    /** Letters and digits, for session ids and generated passwords. */
    private String randomText(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return text.toString();
    }

    private User user(String userName, String password) {
        for (User u : users.values()) {
            if (u.userName.equals(userName) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    private Task task(Session s, String id) throws Fault {
        Task t = tasks.get(Integer.valueOf(id));
        if (t == null || t.companyId != s.company.id) {
            throw new Fault("No task " + id);
        }
        return t;
    }

    /** Sets each task field that the element holds. */
    private static void update(Task t, Element e) {
        for (Element n : children(e, null)) {
            String v = n.getTextContent().trim();
            switch (n.getLocalName()) {
                case "name": t.name = v; break;
                case "description": t.description = v; break;
                case "actualTime": t.actualTime = Integer.valueOf(v); break;
                case "billable": t.billable = Boolean.valueOf(v); break;
                case "manager": t.manager = Boolean.valueOf(v); break;
                case "priorityID": t.priorityId = Integer.valueOf(v); break;
                case "projectID": t.projectId = Integer.valueOf(v); break;
                case "statusID": t.statusId = Integer.valueOf(v); break;
                case "startDate": t.startDate = date(v); break;
                case "dueDate": t.dueDate = date(v); break;
                case "endDate": t.endDate = date(v); break;
                default: break;
            }
        }
    }

    private static void items(Map<Integer, String> items, StringBuilder out) {
        for (Map.Entry<Integer, String> item : items.entrySet()) {
            out.append("<return>").append(el("id", item.getKey())).append(el("name", item.getValue()))
                    .append("</return>");
        }
    }

    private static Date date(String iso) {
        return Date.from(OffsetDateTime.parse(iso).toInstant());
    }

    /** The day of an instant on this machine's clock, as the app counts days. */
    private static LocalDate day(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate day(String iso) {
        return day(date(iso));
    }

    /** The child elements of that local name, or all child elements for null. */
    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                found.add((Element) n);
            }
        }
        return found;
    }

    /** The first child element of that local name, or the first child element for null. */
    private static Element child(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? null : e.getTextContent().trim();
    }

    /** An element of no namespace; a null value is left out, a date is written in ISO 8601. */
    private static String el(String name, Object value) {
        if (value == null) {
            return "";
        }
        String text = value instanceof Date ? ((Date) value).toInstant().toString() : String.valueOf(value);
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }
}
