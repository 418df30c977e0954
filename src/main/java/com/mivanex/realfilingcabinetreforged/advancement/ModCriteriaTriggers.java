/*
 * Creates one instance of each mod trigger and passes it to CriteriaTriggers.m_10595_ during class
 * initialization, keeping the returned objects as shared constants that game code calls trigger
 * on.
 */
package com.mivanex.realfilingcabinetreforged.advancement;

import net.minecraft.advancements.CriteriaTriggers;

public class ModCriteriaTriggers {
    public static final FolderCountTrigger FOLDER_COUNT = CriteriaTriggers.m_10595_(new FolderCountTrigger());
    public static final FullCabinetTrigger FULL_CABINET = CriteriaTriggers.m_10595_(new FullCabinetTrigger());

    public static void register() {
        // Ensures the static fields are initialized.
    }
}
