package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.adapters.AdapterListener;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Repair;

/**
 * Told which repair the user picked in the equipments-in-repair list; the fragment opens its
 * details.
 */
public interface EquipmentsInRepairListener extends AdapterListener {
    void onRepairSelected(Repair repair);
}
