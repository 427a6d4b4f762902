// Stand-in for Boxing's picked-media entity (com.bilibili.boxing.model.entity.BaseMedia), which no
// registry serves. Same thing as com.bilibili.boxing.b.c.b_2, the obfuscated name other callers use.
package com.bilibili.boxing.model.entity;

import com.bilibili.boxing.b.c.b_2;

public class BaseMedia extends b_2 {

    public BaseMedia(String path) {
        super(path);
    }
}
