/*
 * Holds app-wide page state in one eagerly created instance reached through get(): cached project,
 * priority and status choices, maps from label to id, the session id, date filters, sort settings
 * and list pagination. Pagination is a 1-based window where start is the first row shown, limit
 * the page size and total the row count; onNext and onPrev move start by limit, and last, hasNext
 * and getPageText derive the visible range from the three. Collections are stored and returned by
 * reference, so every screen sees and changes the same objects.
 */
package com.fendedor.timesheet.helper;

import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.loginObjects.UsagePlanItem;
import com.fendedor.timesheet.task.obj.ProjectItem;
import com.fendedor.timesheet.timsheet.obj.ProjectTreeForMobile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PageConfig {
    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static PageConfig instance = new PageConfig();

    /**
     * Getters hand out these lists and maps themselves, so a caller that adds to one changes the
     * shared state seen everywhere.
     */
    ArrayList<ProjectItem> projectItems = new ArrayList<ProjectItem>();
    ArrayList<SelectItem> priorityItems = new ArrayList<SelectItem>();
    ArrayList<SelectItem> statusItems = new ArrayList<SelectItem>();
    ArrayList<ProjectTreeForMobile> timesheetList = new ArrayList<ProjectTreeForMobile>();
    private String sessionId = "";
    private Date dueDate;
    private Date startDate;
    /**
     * 1-based index of the first row on the current page; getStart lifts anything below 1 back to
     * 1.
     */
    private int start = 1;
    private int total = 0;
    private int limit = 10;
    private String sortByTags = "default";
    private int sortId = 0;
    HashMap<String, String> keyValueStruct = new HashMap<String, String>();

    HashMap<String, Integer>  projectList = new HashMap<String, Integer>();
    HashMap<String, Integer> priorityList = new HashMap<String, Integer>();
    HashMap<String, Integer> statusList = new HashMap<String, Integer>();
    HashMap<String, Integer> positionList = new HashMap<String, Integer>();
    private ArrayList<SelectItem> countries = new ArrayList<SelectItem>();
    HashMap<String, Integer> approverList = new HashMap<String, Integer>();
    HashMap<String, Integer> managerlist = new HashMap<String, Integer>();

    private UsagePlanItem usagePlanItem;
    private boolean refresh = false;
    private int selectedItem = 0;

    public static PageConfig get() {
        return instance;
    }

    private PageConfig() {
    }

    //CLEAR ALL INITIAL DATA INSIDE THIS INSTANCE . NEW DATA SHOULD BE ADD HERE AGAIN
    public void setDefault(){
        // Swaps in new empty lists rather than clearing the old ones, so a caller still holding a
        // previous list keeps its contents; pagination, sort settings, the maps and the timesheet
        // list are left untouched.
        setStartDate(null);
        setDueDate(null);
        setProjectItems(new ArrayList<ProjectItem>());
        setPriorityItems(new ArrayList<SelectItem>());
        setStatusItems(new ArrayList<SelectItem>());
    }

    public String getPageText(){
        // With start 1, limit 10 and total 25 this gives "1 - 10, total:25"; with no rows it
        // returns an empty string.
        if (total > 0) {
            return getStartToString() + " - " + last() + ", total:" + total;
        }
        return "";
    }

    public boolean onNext(){
        // Moves forward only if the next page's first row is within total, and returns whether yet
        // another page follows. With limit 10 and total 25: from start 1, start becomes 11 and 21
        // <= 25 returns true; from 11, start becomes 21 and 31 > 25 returns false; from 21, 31 >
        // 25 leaves start unchanged and returns false.
        int tmp = getStart() + limit;
        if (tmp > total) {
            return false;
        }
        start = tmp;
        return tmp + limit <= total;
    }

    public boolean onPrev(){
        // Moves back one page while the new start stays above 0, returning whether a page before
        // it exists. With limit 10: from 21, start becomes 11 and 1 >= 0 returns true; from 11,
        // start becomes 1 and -9 returns false; from 1, -9 leaves start unchanged.
        int tmp = getStart() - limit;
        if (tmp > 0) {
            start = tmp;
            return start - limit >= 0;
        }
        return false;
    }

    public boolean hasNext(){
        // True while rows remain past this page's last row; with start 21, limit 10 and total 25,
        // last is 25, so this is false.
        return total - last() > 0;
    }

    public boolean hasPrev(){
        return getStart() > 1;
    }

    public int last(){
        // Row number of the page's final item, capped at total: start 1 with limit 10 gives 10,
        // while start 21 with total 25 gives 25 instead of 30.
        return getStart() + limit > total ? total :  getStart() + limit - 1;
    }

    public String getLimitToString() {
        return limit + "";
    }

    public String getStartToString(){
        return getStart() + "";
    }

    public int getStart() {
        // Clamps in place, so a setStart(0) or a negative start is corrected on the first read.
        if (start < 1) {
            start = 1;
        } 
        return start;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(String total) {
        // An empty string leaves total unchanged; any other text that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        if (!"".equals(total)) {
            this.total = Integer.parseInt(total);
        }
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getSortByTags() {
        return sortByTags;
    }

    public void setSortByTags(String sortByTags) {
        this.sortByTags = sortByTags;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    /**
     * Takes any int as it is, with none of the checks of the String overload.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public HashMap<String, String> getKeyValueStruct() {
        return keyValueStruct;
    }

    public void setKeyValueStruct(HashMap<String, String> keyValueStruct) {
        this.keyValueStruct = keyValueStruct;
    }

    public HashMap<String, Integer> getProjectList() {
        return projectList;
    }

    public void setProjectList(HashMap<String, Integer> projectList) {
        this.projectList = projectList;
    }

    public HashMap<String, Integer> getPriorityList() {
        return priorityList;
    }

    public void setPriorityList(HashMap<String, Integer> priorityList) {
        this.priorityList = priorityList;
    }

    public HashMap<String, Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(HashMap<String, Integer> statusList) {
        this.statusList = statusList;
    }

    public HashMap<String, Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(HashMap<String, Integer> positionList) {
        this.positionList = positionList;
    }

    public ArrayList<SelectItem> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<SelectItem> countries) {
        this.countries = countries;
    }

    public HashMap<String, Integer> getApproverList() {
        return approverList;
    }

    public void setApproverList(HashMap<String, Integer> approverList) {
        this.approverList = approverList;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public UsagePlanItem getUsagePlanItem() {
        return usagePlanItem;
    }

    public void setUsagePlanItem(UsagePlanItem usagePlanItem) {
        this.usagePlanItem = usagePlanItem;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public ArrayList<ProjectItem> getProjectItems() {
        return projectItems;
    }

    public void setProjectItems(ArrayList<ProjectItem> projectItems) {
        this.projectItems = projectItems;
    }

    public ArrayList<SelectItem> getPriorityItems() {
        return priorityItems;
    }

    public void setPriorityItems(ArrayList<SelectItem> priorityItems) {
        this.priorityItems = priorityItems;
    }

    public ArrayList<SelectItem> getStatusItems() {
        return statusItems;
    }

    public void setStatusItems(ArrayList<SelectItem> statusItems) {
        this.statusItems = statusItems;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public ArrayList<ProjectTreeForMobile> getTimesheetList() {
        return timesheetList;
    }

    public void setTimesheetList(ArrayList<ProjectTreeForMobile> timesheetList) {
        this.timesheetList = timesheetList;
    }



}
