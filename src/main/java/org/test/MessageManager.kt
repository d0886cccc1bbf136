/*
 * Holds the chat strings the plugin sends; other classes read them through pl.mm.
 */
package org.test

class MessageManager(val pl: TestPlugin) {
    var prefix = "\u00a7x\u00a75\u00a74\u00a7F\u00a74\u00a7A\u00a71\u1d18\u00a7x\u00a74\u00a7C\u00a7F\u00a75\u00a79\u00a7A\u1d07\u00a7x\u00a74\u00a73\u00a7F\u00a76\u00a79\u00a73\u1d00\u00a7x\u00a73\u00a7B\u00a7F\u00a77\u00a78\u00a7C\u0280\u00a7x\u00a73\u00a72\u00a7F\u00a78\u00a78\u00a75\u029f\u00a7x\u00a72\u00a7A\u00a7F\u00a7A\u00a77\u00a7F\u1d07\u00a7x\u00a72\u00a72\u00a7F\u00a7B\u00a77\u00a78\u0455\u00a7x\u00a71\u00a79\u00a7F\u00a7C\u00a77\u00a71\u1d04\u00a7x\u00a71\u00a71\u00a7F\u00a7D\u00a76\u00a7A\u1d00\u00a7x\u00a70\u00a78\u00a7F\u00a7E\u00a76\u00a73\u1d18\u00a7x\u00a70\u00a70\u00a7F\u00a7F\u00a75\u00a7C\u1d07"
    /**
     * Every message below interpolates prefix once, when the object is constructed, so reassigning
     * prefix later leaves them unchanged.
     */
    var uncorrect = "$prefix §7Hatalı kullanım. §f/pe help §7yazarak tüm komutlara erişebilisiniz."
    var commandListTitle = "§7---- $prefix §fTüm Komutlar: §7----"
    var success = "$prefix §7İşlem başarılı!"
    var allRegNames = "§7---- $prefix §fTüm region isimleri §7----"
    var selectPos = "$prefix §7Lütfen §fTahta Kürek §7kullanarak alanı seçiniz"
    var iceriyor = "$prefix §7Zaten bu isimde bir alan var!"
    var icermiyor = "$prefix §7Bu isimde bir alan yok!"
    /**
     * pos1 and pos2 are sent by Listeners when a corner is stored.
     */
    var pos1 = "$prefix §7Birinci Konum Seçildi"
    var pos2 = "$prefix §7İkinci Konum Seçildi"
    var engellendi = "\u00a7c\u1d18\u1d07\u1d00\u0280\u029f \u1d07\u0274\u0262\u1d07\u029f\u029f\u1d07\u0274\u1d05\u026a"
    /**
     * Sent by PeCommand to non-players and non-operators, and by MyTabCompleter when a
     * non-operator tab-completes.
     */
    var permission = "$prefix §cBunu yapmak için yetkin yok!"
}
