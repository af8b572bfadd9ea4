/*
 * Holds reference data for 77 books. Three parallel arrays, indexed from 0, give each book's full
 * display name, its short name and its chapter count. A map turns alias strings into 1-based book
 * numbers. A book number n from bookAliases addresses entry n - 1 of all three arrays, so the
 * arrays must keep the same order and length. The arrays are filled when the class loads, but
 * bookAliases is built only by the constructor, and each construction replaces the shared static
 * map; inside it the order of puts matters, because guarded puts only fill keys that are still
 * absent.
 */
package com.elsato.dmlbiblequote;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so the arrays can be read without an instance, but the alias map exists
 * only after one has been constructed.
 */
public class BibleBooks {
  // Lower-case aliases without spaces, mapped to 1-based book numbers (index into bookNames + 1)
  static Map<String, Integer> bookAliases;
  /**
   * Full display names in the order that defines book numbers: entries 0-38 run from Бытие to
   * Малахия, 39-65 from От Матфея to Откровение with Деяния and the letters of Иакова, Петра,
   * Иоанна and Иуды placed before К Римлянам, and 66-76 are the entries marked (н/к). Alias value
   * 44, for example, reads bookNames[43], which is Деяния.
   */
  static String[] bookNames = {
    "Бытие",
    "Исход",
    "Левит",
    "Числа",
    "Второзаконие",
    "Иисус Навин",
    "Судьи",
    "Руфь",
    "1-я Царств",
    "2-я Царств",
    "3-я Царств",
    "4-я Царств",
    "1-я Паралипоменон",
    "2-я Паралипоменон",
    "Ездра",
    "Неемия",
    "Есфирь",
    "Иов",
    "Псалтирь",
    "Притчи",
    "Екклесиаст",
    "Песня Песней",
    "Исаия",
    "Иеремия",
    "Плач Иеремии",
    "Иезекииль",
    "Даниил",
    "Осия",
    "Иоиль",
    "Амос",
    "Авдий",
    "Иона",
    "Михей",
    "Наум",
    "Аввакум",
    "Софония",
    "Аггей",
    "Захария",
    "Малахия",
    "От Матфея",
    "От Марка",
    "От Луки",
    "От Иоанна",
    "Деяния",
    "Иакова",
    "1-е Петра",
    "2-е Петра",
    "1-е Иоанна",
    "2-е Иоанна",
    "3-е Иоанна",
    "Иуды",
    "К Римлянам",
    "1-е Коринфянам",
    "2-е Коринфянам",
    "К Галатам",
    "К Ефесянам",
    "К Филиппийцам",
    "К Колоссянам",
    "1-е Фессалоникийцам",
    "2-е Фессалоникийцам",
    "1-е Тимофею",
    "2-е Тимофею",
    "К Титу",
    "К Филимону",
    "К Евреям",
    "Откровение",
    "(н/к) 1-я Маккавейская",
    "(н/к) 2-я Маккавейская",
    "(н/к) 3-я Маккавейская",
    "(н/к) Варух",
    "(н/к) 2-я Ездры",
    "(н/к) 3-я Ездры",
    "(н/к) Иудифь",
    "(н/к) Послание Иеремии",
    "(н/к) Премудрости Соломона",
    "(н/к) Сирах",
    "(н/к) Товит",
  };
  /**
   * Abbreviations in the same index order as bookNames, so shortBookNames[i] and bookNames[i]
   * describe the same book; for the key 1цар (value 9) both arrays are read at index 8, giving
   * 1Цар and 1-я Царств. These short forms keep their capitals and dots, which the alias keys
   * drop.
   */
  static String[] shortBookNames = {
    "Быт",
    "Исх",
    "Лев",
    "Чис",
    "Втор",
    "Ис.Нав",
    "Суд",
    "Руф",
    "1Цар",
    "2Цар",
    "3Цар",
    "4Цар",
    "1Пар",
    "2Пар",
    "Ездр",
    "Неем",
    "Есф",
    "Иов",
    "Пс",
    "Притч",
    "Еккл",
    "Песн",
    "Ис",
    "Иер",
    "Плач",
    "Иез",
    "Дан",
    "Ос",
    "Иоил",
    "Ам",
    "Авд",
    "Ион",
    "Мих",
    "Наум",
    "Авв",
    "Соф",
    "Агг",
    "Зах",
    "Мал",
    "Матф",
    "Марк",
    "Лук",
    "Иоан",
    "Деян",
    "Иак",
    "1Петр",
    "2Петр",
    "1Иоан",
    "2Иоан",
    "3Иоан",
    "Иуд",
    "Рим",
    "1Кор",
    "2Кор",
    "Гал",
    "Еф",
    "Флп",
    "Кол",
    "1Фесс",
    "2Фесс",
    "1Тим",
    "2Тим",
    "Тит",
    "Флм",
    "Евр",
    "Откр",
    "1Макк",
    "2Макк",
    "3Макк",
    "Вар",
    "2Ездр",
    "3Ездр",
    "Иудиф",
    "Посл.Иер",
    "Прем.Сол",
    "Сир",
    "Тов",
  };
  /**
   * Chapter count per book, indexed like bookNames, so a chapter for book number n lies in
   * 1..chapterCounts[n - 1]. Tracing пс: the map gives 19, index 18 holds 150, the count for
   * Псалтирь. Some books have a single chapter, such as Авдий at index 30, so any chapter above 1
   * there falls outside the count.
   */
  static int[] chapterCounts = {
    50,
    40,
    27,
    36,
    34,
    24,
    21,
    4,
    31,
    24,
    22,
    25,
    29,
    36,
    10,
    13,
    10,
    42,
    150,
    31,
    12,
    8,
    66,
    52,
    5,
    48,
    14,
    14,
    3,
    9,
    1,
    4,
    7,
    3,
    3,
    3,
    2,
    14,
    4,
    28,
    16,
    24,
    21,
    28,
    5,
    5,
    3,
    5,
    1,
    1,
    1,
    16,
    16,
    13,
    6,
    6,
    4,
    4,
    5,
    3,
    6,
    4,
    3,
    1,
    13,
    22,
    16,
    15,
    7,
    5,
    9,
    16,
    16,
    1,
    19,
    51,
    14
  };
  /**
   * Builds the alias table and stores it in the static field, so every instance and every static
   * reader sees the map made by the latest construction. Before the first construction bookAliases
   * is null.
   */
  BibleBooks() {
    // A new HashMap is assigned rather than the old one cleared, so code still holding the
    // previous map keeps its full contents.
    bookAliases = new HashMap<>();
    // Each book gets several keys: the name, variants with other endings, and shorter
    // abbreviations down to two letters or fewer, all mapped to one number. Lookups match whole
    // keys exactly.
    bookAliases.put("бытие", 1);
    bookAliases.put("бытия", 1);
    bookAliases.put("быт", 1);
    bookAliases.put("бт", 1);
    bookAliases.put("исход", 2);
    bookAliases.put("исх", 2);
    bookAliases.put("левит", 3);
    bookAliases.put("лев", 3);
    bookAliases.put("лв", 3);
    bookAliases.put("числа", 4);
    bookAliases.put("чисел", 4);
    bookAliases.put("числ", 4);
    bookAliases.put("чис", 4);
    bookAliases.put("чс", 4);
    bookAliases.put("второзаконие", 5);
    bookAliases.put("втор", 5);
    bookAliases.put("втр", 5);
    bookAliases.put("вт", 5);
    // Multi-word names are keyed with their words joined, so Иисус Навин becomes иисуснавин. The
    // short name Ис.Нав appears as иснав, without the dot.
    bookAliases.put("иисуснавин", 6);
    bookAliases.put("иисусанавина", 6);
    bookAliases.put("ииснав", 6);
    bookAliases.put("иснав", 6);
    bookAliases.put("иис", 6);
    bookAliases.put("судьи", 7);
    bookAliases.put("судей", 7);
    bookAliases.put("суд", 7);
    bookAliases.put("су", 7);
    bookAliases.put("сд", 7);
    bookAliases.put("руфь", 8);
    bookAliases.put("руф", 8);
    bookAliases.put("рф", 8);
    // Numbered books put the digit at the front of the key, with or without the ordinal ending я;
    // 1яцарств, 1царств and 1ц all resolve to 9, which reads bookNames[8].
    bookAliases.put("1яцарств", 9);
    bookAliases.put("1якнигацарств", 9);
    bookAliases.put("1царств", 9);
    bookAliases.put("1цар", 9);
    bookAliases.put("1цр", 9);
    bookAliases.put("1ц", 9);
    bookAliases.put("2яцарств", 10);
    bookAliases.put("2якнигацарств", 10);
    bookAliases.put("2царств", 10);
    bookAliases.put("2цар", 10);
    bookAliases.put("2цр", 10);
    bookAliases.put("2ц", 10);
    bookAliases.put("3яцарств", 11);
    bookAliases.put("3якнигацарств", 11);
    bookAliases.put("3царств", 11);
    bookAliases.put("3цар", 11);
    bookAliases.put("3цр", 11);
    bookAliases.put("3ц", 11);
    bookAliases.put("4яцарств", 12);
    bookAliases.put("4якнигацарств", 12);
    bookAliases.put("4царств", 12);
    bookAliases.put("4цар", 12);
    bookAliases.put("4цр", 12);
    bookAliases.put("4ц", 12);
    // The short keys 1п and 2п are claimed here by the Паралипоменон books, and the later guarded
    // puts for the Петра letters find them already present.
    bookAliases.put("1япаралипоменон", 13);
    bookAliases.put("1паралипоменон", 13);
    bookAliases.put("1пар", 13);
    bookAliases.put("1па", 13);
    bookAliases.put("1п", 13);
    bookAliases.put("2япаралипоменон", 14);
    bookAliases.put("2паралипоменон", 14);
    bookAliases.put("2пар", 14);
    bookAliases.put("2па", 14);
    bookAliases.put("2п", 14);
    bookAliases.put("ездра", 15);
    bookAliases.put("ездры", 15);
    bookAliases.put("ездр", 15);
    bookAliases.put("езд", 15);
    bookAliases.put("ез", 15);
    bookAliases.put("неемия", 16);
    bookAliases.put("неемии", 16);
    bookAliases.put("неем", 16);
    // нм is first bound to Неемия here; the later guarded put for Наум finds this key and leaves
    // it at 16.
    bookAliases.put("нм", 16);
    bookAliases.put("есфирь", 17);
    bookAliases.put("есфири", 17);
    bookAliases.put("есф", 17);
    bookAliases.put("ес", 17);
    bookAliases.put("иов", 18);
    bookAliases.put("ив", 18);
    bookAliases.put("псалтирь", 19);
    bookAliases.put("псалом", 19);
    bookAliases.put("псалмы", 19);
    bookAliases.put("пса", 19);
    bookAliases.put("пс", 19);
    bookAliases.put("притчи", 20);
    bookAliases.put("притч", 20);
    bookAliases.put("прит", 20);
    bookAliases.put("пр", 20);
    bookAliases.put("екклесиаст", 21);
    bookAliases.put("екклесиаста", 21);
    bookAliases.put("еккл", 21);
    bookAliases.put("екл", 21);
    bookAliases.put("екк", 21);
    bookAliases.put("ек", 21);
    bookAliases.put("песняпесней", 22);
    bookAliases.put("песня", 22);
    bookAliases.put("песнь", 22);
    bookAliases.put("песн", 22);
    bookAliases.put("псн", 22);
    bookAliases.put("исаия", 23);
    bookAliases.put("исаии", 23);
    bookAliases.put("иса", 23);
    bookAliases.put("ис", 23);
    bookAliases.put("иеремия", 24);
    bookAliases.put("иеремии", 24);
    bookAliases.put("иерем", 24);
    bookAliases.put("иер", 24);
    bookAliases.put("ир", 24);
    bookAliases.put("плачиеремии", 25);
    bookAliases.put("плачиер", 25);
    bookAliases.put("плач", 25);
    bookAliases.put("иезекииль", 26);
    bookAliases.put("иезекииля", 26);
    bookAliases.put("иез", 26);
    bookAliases.put("из", 26);
    bookAliases.put("даниил", 27);
    bookAliases.put("даниила", 27);
    bookAliases.put("дан", 27);
    // дн is bound to Даниил here before the guarded put for Деяния runs, so it keeps 27.
    bookAliases.put("дн", 27);
    bookAliases.put("осия", 28);
    bookAliases.put("осии", 28);
    bookAliases.put("ос", 28);
    bookAliases.put("иоиль", 29);
    bookAliases.put("иоиля", 29);
    bookAliases.put("иоил", 29);
    bookAliases.put("ил", 29);
    bookAliases.put("амос", 30);
    bookAliases.put("амоса", 30);
    bookAliases.put("амо", 30);
    bookAliases.put("амс", 30);
    bookAliases.put("ам", 30);
    bookAliases.put("авдий", 31);
    bookAliases.put("авдия", 31);
    bookAliases.put("авд", 31);
    bookAliases.put("иона", 32);
    bookAliases.put("ионы", 32);
    bookAliases.put("ион", 32);
    bookAliases.put("михей", 33);
    bookAliases.put("михея", 33);
    bookAliases.put("мих", 33);
    bookAliases.put("ми", 33);
    bookAliases.put("мх", 33);
    bookAliases.put("наум", 34);
    bookAliases.put("наума", 34);
    // The guard adds нм for Наум only if no earlier put holds it. Because Неемия's put above
    // already stored it, containsKey is true and нм still yields 16 after this line; Наум is
    // reached through наум or наума.
    if (!bookAliases.containsKey("нм")) bookAliases.put("нм", 34);
    bookAliases.put("аввакум", 35);
    bookAliases.put("аввакума", 35);
    bookAliases.put("авакум", 35);
    bookAliases.put("авакума", 35);
    bookAliases.put("аввак", 35);
    bookAliases.put("авв", 35);
    bookAliases.put("софония", 36);
    bookAliases.put("софонии", 36);
    bookAliases.put("софон", 36);
    bookAliases.put("соф", 36);
    bookAliases.put("сф", 36);
    bookAliases.put("аггей", 37);
    bookAliases.put("аггея", 37);
    bookAliases.put("агг", 37);
    bookAliases.put("аг", 37);
    bookAliases.put("захария", 38);
    bookAliases.put("захарии", 38);
    bookAliases.put("захар", 38);
    bookAliases.put("зах", 38);
    bookAliases.put("зхр", 38);
    bookAliases.put("зх", 38);
    bookAliases.put("малахия", 39);
    bookAliases.put("малахии", 39);
    bookAliases.put("малах", 39);
    bookAliases.put("мал", 39);
    bookAliases.put("млх", 39);
    bookAliases.put("мл", 39);
    // Titles that begin with the preposition От get keys both with and without it, so отматфея and
    // матфея both give 40.
    bookAliases.put("отматфея", 40);
    bookAliases.put("матфея", 40);
    bookAliases.put("матф", 40);
    bookAliases.put("мат", 40);
    bookAliases.put("мтф", 40);
    bookAliases.put("мф", 40);
    bookAliases.put("отмарка", 41);
    bookAliases.put("марка", 41);
    bookAliases.put("марк", 41);
    bookAliases.put("мар", 41);
    bookAliases.put("мрк", 41);
    bookAliases.put("мр", 41);
    bookAliases.put("мк", 41);
    bookAliases.put("отлуки", 42);
    bookAliases.put("луки", 42);
    bookAliases.put("лук", 42);
    bookAliases.put("лк", 42);
    bookAliases.put("отиоанна", 43);
    bookAliases.put("иоанна", 43);
    bookAliases.put("иоанн", 43);
    bookAliases.put("иоан", 43);
    bookAliases.put("ин", 43);
    bookAliases.put("деяния", 44);
    bookAliases.put("деян", 44);
    bookAliases.put("дея", 44);
    // Same rule as for нм: дн already maps to 27, so Деяния is reached only through деяния, деян
    // or дея.
    if (!bookAliases.containsKey("дн")) bookAliases.put("дн", 44);
    bookAliases.put("иакова", 45);
    bookAliases.put("иаков", 45);
    bookAliases.put("иак", 45);
    bookAliases.put("1епетра", 46);
    bookAliases.put("1петра", 46);
    bookAliases.put("1петр", 46);
    bookAliases.put("1пет", 46);
    bookAliases.put("1пе", 46);
    // 1п already maps to 13 for 1-я Паралипоменон, so this put is skipped and 1-е Петра needs a
    // longer key such as 1пе.
    if (!bookAliases.containsKey("1п")) bookAliases.put("1п", 46);
    // The key петр has no digit and resolves to 46, the first of the two Петра letters.
    bookAliases.put("петр", 46);
    bookAliases.put("2епетра", 47);
    bookAliases.put("2петра", 47);
    bookAliases.put("2петр", 47);
    bookAliases.put("2пет", 47);
    bookAliases.put("2пе", 47);
    // As with 1п, 2п stays at 14, so 2-е Петра needs at least 2пе.
    if (!bookAliases.containsKey("2п")) bookAliases.put("2п", 47);
    bookAliases.put("1еиоанна", 48);
    bookAliases.put("1иоанна", 48);
    bookAliases.put("1иоанн", 48);
    bookAliases.put("1иоан", 48);
    bookAliases.put("1ин", 48);
    bookAliases.put("1и", 48);
    bookAliases.put("2еиоанна", 49);
    bookAliases.put("2иоанна", 49);
    bookAliases.put("2иоанн", 49);
    bookAliases.put("2иоан", 49);
    bookAliases.put("2ин", 49);
    bookAliases.put("2и", 49);
    bookAliases.put("3еиоанна", 50);
    bookAliases.put("3иоанна", 50);
    bookAliases.put("3иоанн", 50);
    bookAliases.put("3иоан", 50);
    bookAliases.put("3ин", 50);
    bookAliases.put("3и", 50);
    bookAliases.put("иуды", 51);
    bookAliases.put("иуда", 51);
    bookAliases.put("иуд", 51);
    bookAliases.put("ид", 51);
    // Titles with the preposition К likewise get keys both with the leading к and without it, so
    // кримлянам and римлянам both give 52.
    bookAliases.put("кримлянам", 52);
    bookAliases.put("римлянам", 52);
    bookAliases.put("римлян", 52);
    bookAliases.put("римл", 52);
    bookAliases.put("рим", 52);
    bookAliases.put("рм", 52);
    bookAliases.put("1екоринфянам", 53);
    bookAliases.put("1коринфянам", 53);
    bookAliases.put("1коринф", 53);
    bookAliases.put("1кор", 53);
    bookAliases.put("1кр", 53);
    bookAliases.put("1к", 53);
    bookAliases.put("1крнф", 53);
    bookAliases.put("2екоринфянам", 54);
    bookAliases.put("2коринфянам", 54);
    bookAliases.put("2коринф", 54);
    bookAliases.put("2кор", 54);
    bookAliases.put("2кр", 54);
    bookAliases.put("2к", 54);
    bookAliases.put("2крнф", 54);
    bookAliases.put("кгалатам", 55);
    bookAliases.put("галатам", 55);
    bookAliases.put("галат", 55);
    bookAliases.put("гал", 55);
    bookAliases.put("гл", 55);
    bookAliases.put("глт", 55);
    bookAliases.put("кефесянам", 56);
    bookAliases.put("ефесянам", 56);
    bookAliases.put("ефесян", 56);
    bookAliases.put("ефес", 56);
    bookAliases.put("ефе", 56);
    bookAliases.put("еф", 56);
    bookAliases.put("кфилиппийцам", 57);
    bookAliases.put("филиппийцам", 57);
    bookAliases.put("филипп", 57);
    bookAliases.put("филип", 57);
    bookAliases.put("флп", 57);
    bookAliases.put("кколоссянам", 58);
    bookAliases.put("колоссянам", 58);
    bookAliases.put("колоссян", 58);
    bookAliases.put("колосс", 58);
    bookAliases.put("колос", 58);
    bookAliases.put("клс", 58);
    bookAliases.put("кол", 58);
    bookAliases.put("кл", 58);
    bookAliases.put("1ефессалоникийцам", 59);
    bookAliases.put("1фессалоникийцам", 59);
    bookAliases.put("1фессалоник", 59);
    bookAliases.put("1фессалон", 59);
    bookAliases.put("1фесс", 59);
    bookAliases.put("1фес", 59);
    bookAliases.put("1фс", 59);
    bookAliases.put("1ф", 59);
    bookAliases.put("1фсл", 59);
    // фесс, фес, фс and ф carry no digit and all give 59, the first Фессалоникийцам letter; book
    // 60 is reached only with a leading 2.
    bookAliases.put("фесс", 59);
    bookAliases.put("фес", 59);
    bookAliases.put("фс", 59);
    bookAliases.put("ф", 59);
    bookAliases.put("2ефессалоникийцам", 60);
    bookAliases.put("2фессалоникийцам", 60);
    bookAliases.put("2фессалоник", 60);
    bookAliases.put("2фессалон", 60);
    bookAliases.put("2фесс", 60);
    bookAliases.put("2фес", 60);
    bookAliases.put("2фс", 60);
    bookAliases.put("2ф", 60);
    bookAliases.put("2фсл", 60);
    bookAliases.put("1етимофею", 61);
    bookAliases.put("1тимофею", 61);
    bookAliases.put("1тимоф", 61);
    bookAliases.put("1тим", 61);
    bookAliases.put("1тмф", 61);
    bookAliases.put("1тм", 61);
    bookAliases.put("2етимофею", 62);
    bookAliases.put("2тимофею", 62);
    bookAliases.put("2тимоф", 62);
    bookAliases.put("2тим", 62);
    bookAliases.put("2тмф", 62);
    bookAliases.put("2тм", 62);
    bookAliases.put("ктиту", 63);
    bookAliases.put("титу", 63);
    bookAliases.put("тит", 63);
    bookAliases.put("ти", 63);
    bookAliases.put("кфилимону", 64);
    bookAliases.put("филимону", 64);
    bookAliases.put("филимон", 64);
    bookAliases.put("филим", 64);
    // фил goes to Филимону (64), while Филиппийцам is reached through филип, филипп or флп.
    bookAliases.put("фил", 64);
    bookAliases.put("флм", 64);
    bookAliases.put("фл", 64);
    bookAliases.put("фи", 64);
    bookAliases.put("кевреям", 65);
    bookAliases.put("евреям", 65);
    bookAliases.put("евр", 65);
    bookAliases.put("ев", 65);
    bookAliases.put("откровение", 66);
    bookAliases.put("откровен", 66);
    bookAliases.put("откр", 66);
    bookAliases.put("отк", 66);
    // Because keys match whole strings, the bare от gives Откровение (66) even though от also
    // begins gospel keys such as отматфея.
    bookAliases.put("от", 66);
    // Keys for the entries marked (н/к), indexes 66-76, follow the same scheme with the numbers 67
    // to 77.
    bookAliases.put("1ямаккавейская", 67);
    bookAliases.put("1маккавейская", 67);
    bookAliases.put("1маккавей", 67);
    bookAliases.put("1макк", 67);
    bookAliases.put("1мак", 67);
    bookAliases.put("1мкк", 67);
    bookAliases.put("1мкв", 67);
    bookAliases.put("2ямаккавейская", 68);
    bookAliases.put("2маккавейская", 68);
    bookAliases.put("2маккавей", 68);
    bookAliases.put("2макк", 68);
    bookAliases.put("2мак", 68);
    bookAliases.put("2мкк", 68);
    bookAliases.put("2мкв", 68);
    bookAliases.put("3ямаккавейская", 69);
    bookAliases.put("3маккавейская", 69);
    bookAliases.put("3маккавей", 69);
    bookAliases.put("3макк", 69);
    bookAliases.put("3мак", 69);
    bookAliases.put("3мкк", 69);
    bookAliases.put("3мкв", 69);
    bookAliases.put("варух", 70);
    bookAliases.put("варуха", 70);
    bookAliases.put("вар", 70);
    bookAliases.put("врх", 70);
    bookAliases.put("вр", 70);
    // 2ездры and 3ездры are separate books (71 and 72) from ездры, which gives 15; only the
    // leading digit tells them apart.
    bookAliases.put("2яездры", 71);
    bookAliases.put("2ездры", 71);
    bookAliases.put("2ездр", 71);
    bookAliases.put("2езд", 71);
    bookAliases.put("2ез", 71);
    bookAliases.put("3яездры", 72);
    bookAliases.put("3ездры", 72);
    bookAliases.put("3ездр", 72);
    bookAliases.put("3езд", 72);
    bookAliases.put("3ез", 72);
    bookAliases.put("иудифь", 73);
    bookAliases.put("иудифи", 73);
    bookAliases.put("иудиф", 73);
    bookAliases.put("идф", 73);
    // Two-word titles again join their words, as in посланиеиеремии for 74 and премудростисоломона
    // for 75, with shortened middle parts such as послиер and премсол.
    bookAliases.put("посланиеиеремии", 74);
    bookAliases.put("посланиеиерем", 74);
    bookAliases.put("послиерем", 74);
    bookAliases.put("послиер", 74);
    bookAliases.put("послир", 74);
    bookAliases.put("премудростисоломона", 75);
    bookAliases.put("премсоломона", 75);
    bookAliases.put("премсолом", 75);
    bookAliases.put("премсол", 75);
    bookAliases.put("прем", 75);
    bookAliases.put("прсол", 75);
    bookAliases.put("сирах", 76);
    bookAliases.put("сираха", 76);
    bookAliases.put("сир", 76);
    bookAliases.put("срх", 76);
    bookAliases.put("товит", 77);
    bookAliases.put("товита", 77);
    bookAliases.put("тов", 77);
    // The last alias maps to 77, matching the 77 entries in each array. Every value put in this
    // constructor lies in 1..77, so n - 1 always indexes inside the arrays.
    bookAliases.put("твт", 77);
  }
}
