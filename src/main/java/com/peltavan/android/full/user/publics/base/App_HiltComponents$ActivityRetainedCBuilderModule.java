package com.peltavan.android.full.user.publics.base;

/**
 * 以下类用于Dagger注入
 */
interface App_HiltComponents$ActivityRetainedCBuilderModule
{

}
