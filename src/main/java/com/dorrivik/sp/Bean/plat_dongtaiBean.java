package com.dorrivik.sp.Bean;

/** Answer of plat_dongtai: platform news, in the same shape as the articles of Home5Bean. */
public class plat_dongtaiBean extends Home5Bean {
}
