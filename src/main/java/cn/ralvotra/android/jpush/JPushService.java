/*
 * Subclasses JPush's JCommonService without adding any behaviour.
 */
package cn.ralvotra.android.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
