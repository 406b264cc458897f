/*
 * Exposes a component of the given type through one getter.
 */
package com.midedor.chefu.common.inject;

// 声明一个具有指定类型成员的接口，需要给它分配一个变量。
public interface HasComponent<Component> {
    Component getComponent();
}
