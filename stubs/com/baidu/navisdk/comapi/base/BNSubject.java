// Stand-in for the navigation SDK: the base of the engine objects that notify observers.
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
