/*
 * Maps a pay way id to its carrier and the SIM operator codes that carrier accepts, so PayConfig
 * can pick the pay way for the current SIM.
 */
package com.qualatec.twOfflineSdk.carrier;

import java.util.Arrays;
import java.util.List;

public class CarrierManager {

	/**
	 * 支付方式id对应的运营商，及属于它的SIM卡运营商代码
	 */
	public enum CarrierType {
		MM("46000", "46002", "46007", "46008"),
		CU("46001", "46006", "46009"),
		CT("46003", "46005", "46011"),
		/**
		 * CM lists the same codes as MM, so a SIM such as 46000 matches both, and the first
		 * matching pay way in config order wins.
		 */
		CM("46000", "46002", "46007", "46008");

		private final List<String> simOperators;

		CarrierType(String... simOperators) {
			this.simOperators = Arrays.asList(simOperators);
		}

		public boolean hasSimOperator(String simOperator) {
			return simOperators.contains(simOperator);
		}

		/** 未知的支付方式id返回null */
		public static CarrierType getEnum(String id) {
			for (CarrierType type : values()) {
				if (type.name().equals(id)) {
					return type;
				}
			}
			return null;
		}
	}
}
