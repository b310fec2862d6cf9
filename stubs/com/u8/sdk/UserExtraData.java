/*
 * Stand-in for the U8 SDK's role report (not served here).
 */
package com.u8.sdk;

public class UserExtraData {

	private int dataType;
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String partyName;
	private String roleLevel;
	private String vip;
	private int moneyNum;
	private long roleCreateTime;
	private long roleLevelUpTime;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	@Override
	public String toString() {
		return "dataType=" + dataType + " roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel
				+ " vip=" + vip + " serverID=" + serverID + " serverName=" + serverName + " partyName=" + partyName
				+ " moneyNum=" + moneyNum + " roleCreateTime=" + roleCreateTime + " roleLevelUpTime=" + roleLevelUpTime;
	}
}
