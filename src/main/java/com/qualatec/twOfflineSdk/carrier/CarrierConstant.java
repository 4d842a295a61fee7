package com.qualatec.twOfflineSdk.carrier;

/**
 * 各运营商实现类的类名，BaseProxy按名实例化
 */
public class CarrierConstant {
	/** 移动MM：本源码中没有其实现类 */
	public static final String MOBILE_MARKET = "com.qualatec.twOfflineSdk.carrier.mm.MMManager";
	/** 联通：本源码中没有其实现类 */
	public static final String UNICOM = "com.qualatec.twOfflineSdk.carrier.unicom.UnicomManager";
	/** 电信 */
	public static final String EGAME = "com.qualatec.twOfflineSdk.carrier.egame.EgameManager";
	/** 和游 */
	public static final String GAMEHALL = "com.qualatec.twOfflineSdk.carrier.gamehall.GameHallManager";
}
