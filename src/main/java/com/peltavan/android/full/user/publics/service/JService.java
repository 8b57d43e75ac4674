/*
 * Empty subclass of JPush's JCommonService that inherits all of its behaviour.
 */
package com.peltavan.android.full.user.publics.service;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {
}
