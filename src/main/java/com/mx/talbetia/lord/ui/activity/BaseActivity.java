package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;

/**
 * 
 *@description 所有页面的基类
 */
public class BaseActivity extends Activity {
}
