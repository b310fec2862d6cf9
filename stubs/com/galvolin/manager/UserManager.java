/*
 * Stand-in for the Galvolin platform SDK's user manager (not served here): the game's role report.
 */
package com.galvolin.manager;

public class UserManager {

	public static class GameUserInfo {

		private String userId;
		private String username;
		private String serverId;
		private String serverName;
		private int userLevel;
		private int vipLevel;
		private String type;
		private String roleCreateAt;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getServerId() {
			return serverId;
		}

		public void setServerId(String serverId) {
			this.serverId = serverId;
		}

		public String getServerName() {
			return serverName;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public int getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}

		public int getVipLevel() {
			return vipLevel;
		}

		public void setVipLevel(int vipLevel) {
			this.vipLevel = vipLevel;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setRoleCreateAt(String roleCreateAt) {
			this.roleCreateAt = roleCreateAt;
		}

		@Override
		public String toString() {
			return "type=" + type + " userId=" + userId + " username=" + username + " serverId=" + serverId
					+ " serverName=" + serverName + " userLevel=" + userLevel + " vipLevel=" + vipLevel
					+ " roleCreateAt=" + roleCreateAt;
		}
	}
}
