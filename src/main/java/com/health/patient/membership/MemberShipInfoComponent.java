/*
 * Dagger component that fills MineActivityV2's injected fields using the bindings of
 * ActivityContextModule.
 */
package com.health.patient.membership;

import com.health.patient.tabmine.MineActivityV2;
import com.health.patient.videodiagnosis.ActivityContextModule;

import dagger.Component;

@Component(modules = ActivityContextModule.class)
public interface MemberShipInfoComponent {
    void inject(MineActivityV2 activity);
}
