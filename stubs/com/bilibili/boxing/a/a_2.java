// Stand-in for Boxing's full-image load callback (obfuscated name kept), which no registry serves.
package com.bilibili.boxing.a;

public interface a_2 {

    void onSuccess();

    void d(Throwable t);
}
