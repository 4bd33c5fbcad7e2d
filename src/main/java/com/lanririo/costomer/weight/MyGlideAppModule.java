package com.lanririo.costomer.weight;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

// 创建一个类，名称自定义，继承 AppGlideModule
@GlideModule
public class MyGlideAppModule extends AppGlideModule {
}
