/*
 * Describes one group: an id, a name, a token, an owner id, a parent group id, four member lists
 * (users, devices, roles, child groups) and four counts. Each is a plain field behind a getter and
 * setter. The counts are stored apart from the lists and are never computed from them, so a count
 * can differ from its list's size. The lists are null until set and are shared by reference with
 * callers.
 */
package com.ixvevan.client.bean;

import java.util.ArrayList;

public class Group {
    /**
     * The setters keep the caller's list object and the getters return it, so code outside this
     * class can change membership.
     */
    private ArrayList<GrpMemChildGrp> childGroupList;
    private ArrayList<GrpMemDevice> deviceList;
    /**
     * Set by its own setter and not tied to deviceList.size(); with three entries in the list,
     * this can still read 0 until set.
     */
    private int deviceNum;
    private String groupId;
    private String groupName;
    private String groupToken;
    private String ownerId;
    /**
     * A plain string id with no link to any Group object here. Any hierarchy must be rebuilt by
     * matching it to another group's groupId.
     */
    private String parentGroupId;
    private ArrayList<GrpMemRole> roleList;
    private int roleNum;
    /**
     * Counts child groups separately from childGroupList, in the same way as the other counts.
     */
    private int sonGrpNum;
    private ArrayList<GrpMemUser> userList;
    private int userNum;

    public int getUserNum() {
        return this.userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getSonGrpNum() {
        return this.sonGrpNum;
    }

    public void setSonGrpNum(int sonGrpNum) {
        this.sonGrpNum = sonGrpNum;
    }

    public int getDeviceNum() {
        return this.deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getRoleNum() {
        return this.roleNum;
    }

    public void setRoleNum(int roleNum) {
        this.roleNum = roleNum;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentGroupId() {
        return this.parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getGroupToken() {
        return this.groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public ArrayList<GrpMemUser> getUserList() {
        return this.userList;
    }

    public void setUserList(ArrayList<GrpMemUser> userList) {
        this.userList = userList;
    }

    public ArrayList<GrpMemDevice> getDeviceList() {
        return this.deviceList;
    }

    public void setDeviceList(ArrayList<GrpMemDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public ArrayList<GrpMemChildGrp> getChildGroupList() {
        return this.childGroupList;
    }

    public void setChildGroupList(ArrayList<GrpMemChildGrp> childGroupList) {
        this.childGroupList = childGroupList;
    }

    public ArrayList<GrpMemRole> getRoleList() {
        return this.roleList;
    }

    public void setRoleList(ArrayList<GrpMemRole> roleList) {
        this.roleList = roleList;
    }
}
