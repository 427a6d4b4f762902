// Stand-in for the Boxing image picker's result reader (com.bilibili.boxing.Boxing.getResult,
// under the obfuscated name some callers use), which no registry serves. Same as Boxing.getResult.
package com.bilibili.boxing;

import com.bilibili.boxing.b.c.b_2;

import android.content.Intent;

import java.util.ArrayList;

public class a_2 {

    public static ArrayList<b_2> n(Intent data) {
        ArrayList<? extends b_2> medias = Boxing.getResult(data);
        return medias == null ? null : new ArrayList<b_2>(medias);
    }
}
