/*
 * Six sticker categories, each one a constant of this enum.
 */
package com.renrolix.august.independenceday.photo_editor;

public enum StickerType
{
	
	STICKERS,
    NEONTEXT,
    GLASSES,
    HAIR,
    CAPS,
    SHIRTS

}
