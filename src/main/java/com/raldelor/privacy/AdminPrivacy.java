/*
 * Declares the mod entry point under its identifier; the class holds no logic.
 */
package com.raldelor.privacy;

import net.neoforged.fml.common.Mod;

@Mod("mb_admin_privacy")
public final class AdminPrivacy {}
