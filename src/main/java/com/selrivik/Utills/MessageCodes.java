/*
 * Defines a flat table of public string constants, DS001 through DS436, where each value is the
 * same text as its field name. The class holds no logic, so callers can name a code through a
 * field instead of repeating the literal. Every field is static, final and set from a literal,
 * which makes each one a compile-time constant. Such constants can be used as case labels in a
 * switch on a String, and Java copies their value into the code that uses them. Changing a value
 * therefore takes effect only in classes that are recompiled against the new one.
 */
package com.selrivik.Utills;

/**
 * Only static fields are declared, so a code is read as MessageCodes.DS001 without creating an
 * instance.
 */
public class MessageCodes {
    /**
     * Each value is "DS" followed by three digits zero-padded to five characters, so DS001 holds
     * "DS001". Matching a received code is an equals test against the field. Because the values
     * are literals, they are interned, so a literal "DS001" written elsewhere is the same String
     * object.
     */
    public static final String DS001 = "DS001";

    public static final String DS002 = "DS002";

    public static final String DS003 = "DS003";

    public static final String DS004 = "DS004";

    public static final String DS005 = "DS005";

    public static final String DS006 = "DS006";

    public static final String DS007 = "DS007";

    public static final String DS008 = "DS008";

    public static final String DS009 = "DS009";

    /**
     * DS010 follows DS009 with its padding dropped from two zeros to one. Both values stay five
     * characters long, so comparing them as strings ("DS009" before "DS010") gives the same order
     * as their numbers.
     */
    public static final String DS010 = "DS010";

    public static final String DS011 = "DS011";

    public static final String DS012 = "DS012";

    public static final String DS013 = "DS013";

    public static final String DS014 = "DS014";

    public static final String DS015 = "DS015";

    public static final String DS016 = "DS016";

    public static final String DS017 = "DS017";

    public static final String DS018 = "DS018";

    public static final String DS019 = "DS019";

    public static final String DS020 = "DS020";

    public static final String DS021 = "DS021";

    public static final String DS022 = "DS022";

    public static final String DS023 = "DS023";

    public static final String DS024 = "DS024";

    public static final String DS025 = "DS025";

    public static final String DS026 = "DS026";

    public static final String DS027 = "DS027";

    public static final String DS028 = "DS028";

    public static final String DS029 = "DS029";

    public static final String DS030 = "DS030";

    public static final String DS031 = "DS031";

    public static final String DS032 = "DS032";

    public static final String DS033 = "DS033";

    public static final String DS034 = "DS034";

    public static final String DS035 = "DS035";

    public static final String DS036 = "DS036";

    public static final String DS037 = "DS037";

    public static final String DS038 = "DS038";

    public static final String DS039 = "DS039";

    public static final String DS040 = "DS040";

    public static final String DS041 = "DS041";

    public static final String DS042 = "DS042";

    public static final String DS043 = "DS043";

    public static final String DS044 = "DS044";

    public static final String DS045 = "DS045";

    public static final String DS046 = "DS046";

    public static final String DS047 = "DS047";

    public static final String DS048 = "DS048";

    public static final String DS049 = "DS049";

    public static final String DS050 = "DS050";

    public static final String DS051 = "DS051";

    public static final String DS052 = "DS052";

    public static final String DS053 = "DS053";

    public static final String DS054 = "DS054";

    public static final String DS055 = "DS055";

    public static final String DS056 = "DS056";

    public static final String DS057 = "DS057";

    public static final String DS058 = "DS058";

    public static final String DS059 = "DS059";

    public static final String DS060 = "DS060";

    public static final String DS061 = "DS061";

    public static final String DS062 = "DS062";

    public static final String DS063 = "DS063";

    public static final String DS064 = "DS064";

    public static final String DS065 = "DS065";

    public static final String DS066 = "DS066";

    public static final String DS067 = "DS067";

    public static final String DS068 = "DS068";

    public static final String DS069 = "DS069";

    public static final String DS070 = "DS070";

    public static final String DS071 = "DS071";

    public static final String DS072 = "DS072";

    public static final String DS073 = "DS073";

    public static final String DS074 = "DS074";

    public static final String DS075 = "DS075";

    public static final String DS076 = "DS076";

    public static final String DS077 = "DS077";

    public static final String DS078 = "DS078";

    public static final String DS079 = "DS079";

    public static final String DS080 = "DS080";

    public static final String DS081 = "DS081";

    public static final String DS082 = "DS082";

    public static final String DS083 = "DS083";

    public static final String DS084 = "DS084";

    public static final String DS085 = "DS085";

    public static final String DS086 = "DS086";

    public static final String DS087 = "DS087";

    public static final String DS088 = "DS088";

    public static final String DS089 = "DS089";

    public static final String DS090 = "DS090";

    public static final String DS091 = "DS091";

    public static final String DS092 = "DS092";

    public static final String DS093 = "DS093";

    public static final String DS094 = "DS094";

    public static final String DS095 = "DS095";

    public static final String DS096 = "DS096";

    public static final String DS097 = "DS097";

    public static final String DS098 = "DS098";

    public static final String DS099 = "DS099";

    /**
     * DS100 is the first code with no padding zero. Every value from here on still has exactly
     * five characters, so a length check of five holds for all the codes.
     */
    public static final String DS100 = "DS100";

    public static final String DS101 = "DS101";

    public static final String DS102 = "DS102";

    public static final String DS103 = "DS103";

    public static final String DS104 = "DS104";

    public static final String DS105 = "DS105";

    public static final String DS106 = "DS106";

    public static final String DS107 = "DS107";

    public static final String DS108 = "DS108";

    public static final String DS109 = "DS109";

    public static final String DS110 = "DS110";

    public static final String DS111 = "DS111";

    public static final String DS112 = "DS112";

    public static final String DS113 = "DS113";

    public static final String DS114 = "DS114";

    public static final String DS115 = "DS115";

    public static final String DS116 = "DS116";

    public static final String DS117 = "DS117";

    public static final String DS118 = "DS118";

    public static final String DS119 = "DS119";

    public static final String DS120 = "DS120";

    public static final String DS121 = "DS121";

    public static final String DS122 = "DS122";

    public static final String DS123 = "DS123";

    public static final String DS124 = "DS124";

    public static final String DS125 = "DS125";

    public static final String DS126 = "DS126";

    public static final String DS127 = "DS127";

    public static final String DS128 = "DS128";

    public static final String DS129 = "DS129";

    public static final String DS130 = "DS130";

    public static final String DS131 = "DS131";

    public static final String DS132 = "DS132";

    public static final String DS133 = "DS133";

    public static final String DS134 = "DS134";

    public static final String DS135 = "DS135";

    public static final String DS136 = "DS136";

    public static final String DS137 = "DS137";

    public static final String DS138 = "DS138";

    public static final String DS139 = "DS139";

    public static final String DS140 = "DS140";

    public static final String DS141 = "DS141";

    public static final String DS142 = "DS142";

    public static final String DS143 = "DS143";

    public static final String DS144 = "DS144";

    public static final String DS145 = "DS145";

    public static final String DS146 = "DS146";

    public static final String DS147 = "DS147";

    public static final String DS148 = "DS148";

    public static final String DS149 = "DS149";

    public static final String DS150 = "DS150";

    public static final String DS151 = "DS151";

    public static final String DS152 = "DS152";

    public static final String DS153 = "DS153";

    public static final String DS154 = "DS154";

    public static final String DS155 = "DS155";

    public static final String DS156 = "DS156";

    public static final String DS157 = "DS157";

    public static final String DS158 = "DS158";

    public static final String DS159 = "DS159";

    public static final String DS160 = "DS160";

    public static final String DS161 = "DS161";

    public static final String DS162 = "DS162";

    public static final String DS163 = "DS163";

    public static final String DS164 = "DS164";

    public static final String DS165 = "DS165";

    public static final String DS166 = "DS166";

    public static final String DS167 = "DS167";

    public static final String DS168 = "DS168";

    public static final String DS169 = "DS169";

    public static final String DS170 = "DS170";

    public static final String DS171 = "DS171";

    public static final String DS172 = "DS172";

    public static final String DS173 = "DS173";

    public static final String DS174 = "DS174";

    public static final String DS175 = "DS175";

    public static final String DS176 = "DS176";

    public static final String DS177 = "DS177";

    public static final String DS178 = "DS178";

    public static final String DS179 = "DS179";

    public static final String DS180 = "DS180";

    public static final String DS181 = "DS181";

    public static final String DS182 = "DS182";

    public static final String DS183 = "DS183";

    public static final String DS184 = "DS184";

    public static final String DS185 = "DS185";

    public static final String DS186 = "DS186";

    public static final String DS187 = "DS187";

    public static final String DS188 = "DS188";

    public static final String DS189 = "DS189";

    public static final String DS190 = "DS190";

    public static final String DS191 = "DS191";

    public static final String DS192 = "DS192";

    public static final String DS193 = "DS193";

    public static final String DS194 = "DS194";

    public static final String DS195 = "DS195";

    public static final String DS196 = "DS196";

    public static final String DS197 = "DS197";

    public static final String DS198 = "DS198";

    public static final String DS199 = "DS199";

    public static final String DS200 = "DS200";

    public static final String DS201 = "DS201";

    public static final String DS202 = "DS202";

    public static final String DS203 = "DS203";

    public static final String DS204 = "DS204";

    public static final String DS205 = "DS205";

    public static final String DS206 = "DS206";

    public static final String DS207 = "DS207";

    public static final String DS208 = "DS208";

    public static final String DS209 = "DS209";

    public static final String DS210 = "DS210";

    public static final String DS211 = "DS211";

    public static final String DS212 = "DS212";

    public static final String DS213 = "DS213";

    public static final String DS214 = "DS214";

    public static final String DS215 = "DS215";

    public static final String DS216 = "DS216";

    public static final String DS217 = "DS217";

    public static final String DS218 = "DS218";

    public static final String DS219 = "DS219";

    public static final String DS220 = "DS220";

    public static final String DS221 = "DS221";

    public static final String DS222 = "DS222";

    public static final String DS223 = "DS223";

    public static final String DS224 = "DS224";

    public static final String DS225 = "DS225";

    public static final String DS226 = "DS226";

    public static final String DS227 = "DS227";

    public static final String DS228 = "DS228";

    public static final String DS229 = "DS229";

    public static final String DS230 = "DS230";

    public static final String DS231 = "DS231";

    public static final String DS232 = "DS232";

    public static final String DS233 = "DS233";

    public static final String DS234 = "DS234";

    public static final String DS235 = "DS235";

    public static final String DS236 = "DS236";

    public static final String DS237 = "DS237";

    public static final String DS238 = "DS238";

    public static final String DS239 = "DS239";

    public static final String DS240 = "DS240";

    public static final String DS241 = "DS241";

    public static final String DS242 = "DS242";

    public static final String DS243 = "DS243";

    public static final String DS244 = "DS244";

    public static final String DS245 = "DS245";

    public static final String DS246 = "DS246";

    public static final String DS247 = "DS247";

    public static final String DS248 = "DS248";

    public static final String DS249 = "DS249";

    public static final String DS250 = "DS250";

    public static final String DS251 = "DS251";

    public static final String DS252 = "DS252";

    public static final String DS253 = "DS253";

    public static final String DS254 = "DS254";

    public static final String DS255 = "DS255";

    public static final String DS256 = "DS256";

    public static final String DS257 = "DS257";

    public static final String DS258 = "DS258";

    public static final String DS259 = "DS259";

    public static final String DS260 = "DS260";

    public static final String DS261 = "DS261";

    public static final String DS262 = "DS262";

    public static final String DS263 = "DS263";

    public static final String DS264 = "DS264";

    public static final String DS265 = "DS265";

    public static final String DS266 = "DS266";

    public static final String DS267 = "DS267";

    public static final String DS268 = "DS268";

    public static final String DS269 = "DS269";

    public static final String DS270 = "DS270";

    public static final String DS271 = "DS271";

    public static final String DS272 = "DS272";

    public static final String DS273 = "DS273";

    public static final String DS274 = "DS274";

    public static final String DS275 = "DS275";

    public static final String DS276 = "DS276";

    public static final String DS277 = "DS277";

    public static final String DS278 = "DS278";

    public static final String DS279 = "DS279";

    public static final String DS280 = "DS280";

    public static final String DS281 = "DS281";

    public static final String DS282 = "DS282";

    public static final String DS283 = "DS283";
    
    public static final String DS284 = "DS284";

    public static final String DS285 = "DS285";

    public static final String DS286 = "DS286";

    public static final String DS287 = "DS287";

    public static final String DS288 = "DS288";

    public static final String DS289 = "DS289";

    public static final String DS290 = "DS290";

    public static final String DS291 = "DS291";

    public static final String DS292 = "DS292";

    public static final String DS293 = "DS293";

    public static final String DS294 = "DS294";

    public static final String DS295 = "DS295";

    public static final String DS296 = "DS296";

    public static final String DS297 = "DS297";

    public static final String DS298 = "DS298";

    public static final String DS299 = "DS299";

    public static final String DS300 = "DS300";

    public static final String DS301 = "DS301";

    public static final String DS302 = "DS302";

    public static final String DS303 = "DS303";

    public static final String DS304 = "DS304";

    public static final String DS305 = "DS305";

    public static final String DS306 = "DS306";

    public static final String DS307 = "DS307";

    public static final String DS308 = "DS308";

    public static final String DS309 = "DS309";

    public static final String DS310 = "DS310";

    public static final String DS311 = "DS311";

    public static final String DS312 = "DS312";

    public static final String DS313 = "DS313";

    public static final String DS314 = "DS314";

    public static final String DS315 = "DS315";

    public static final String DS316 = "DS316";

    public static final String DS317 = "DS317";

    public static final String DS318 = "DS318";

    public static final String DS319 = "DS319";

    public static final String DS320 = "DS320";

    public static final String DS321 = "DS321";

    public static final String DS322 = "DS322";

    public static final String DS323 = "DS323";

    public static final String DS324 = "DS324";

    public static final String DS325 = "DS325";

    public static final String DS326 = "DS326";

    public static final String DS327 = "DS327";

    public static final String DS328 = "DS328";

    public static final String DS329 = "DS329";

    public static final String DS330 = "DS330";

    public static final String DS331 = "DS331";

    public static final String DS332 = "DS332";

    public static final String DS333 = "DS333";

    public static final String DS334 = "DS334";

    public static final String DS335 = "DS335";

    public static final String DS336 = "DS336";

    public static final String DS337 = "DS337";

    public static final String DS338 = "DS338";

    public static final String DS339 = "DS339";

    public static final String DS340 = "DS340";

    public static final String DS341 = "DS341";

    public static final String DS342 = "DS342";

    public static final String DS343 = "DS343";

    public static final String DS344 = "DS344";

    public static final String DS345 = "DS345";

    public static final String DS346 = "DS346";

    public static final String DS347 = "DS347";

    public static final String DS348 = "DS348";

    public static final String DS349 = "DS349";

    public static final String DS350 = "DS350";

    public static final String DS351 = "DS351";

    public static final String DS352 = "DS352";

    public static final String DS353 = "DS353";

    public static final String DS354 = "DS354";

    public static final String DS355 = "DS355";

    public static final String DS356 = "DS356";

    public static final String DS357 = "DS357";

    public static final String DS358 = "DS358";

    public static final String DS359 = "DS359";

    public static final String DS360 = "DS360";

    public static final String DS361 = "DS361";

    public static final String DS362 = "DS362";

    public static final String DS363 = "DS363";

    public static final String DS364 = "DS364";

    public static final String DS365 = "DS365";

    public static final String DS366 = "DS366";

    public static final String DS367 = "DS367";

    public static final String DS368 = "DS368";

    public static final String DS369 = "DS369";

    public static final String DS370 = "DS370";

    public static final String DS371 = "DS371";

    public static final String DS372 = "DS372";

    public static final String DS373 = "DS373";

    public static final String DS374 = "DS374";

    public static final String DS375 = "DS375";

    public static final String DS376 = "DS376";

    public static final String DS377 = "DS377";

    public static final String DS378 = "DS378";

    public static final String DS379 = "DS379";

    public static final String DS380 = "DS380";

    public static final String DS381 = "DS381";

    public static final String DS382 = "DS382";

    public static final String DS383 = "DS383";

    public static final String DS384 = "DS384";

    public static final String DS385 = "DS385";

    public static final String DS386 = "DS386";

    public static final String DS387 = "DS387";

    public static final String DS388 = "DS388";

    public static final String DS389 = "DS389";

    public static final String DS390 = "DS390";

    public static final String DS391 = "DS391";

    public static final String DS392 = "DS392";

    public static final String DS393 = "DS393";

    public static final String DS394 = "DS394";

    public static final String DS395 = "DS395";

    public static final String DS396 = "DS396";

    public static final String DS397 = "DS397";

    public static final String DS398 = "DS398";

    public static final String DS399 = "DS399";

    public static final String DS400 = "DS400";

    public static final String DS401 = "DS401";

    public static final String DS402 = "DS402";

    public static final String DS403 = "DS403";

    public static final String DS404 = "DS404";

    public static final String DS405 = "DS405";

    public static final String DS406 = "DS406";

    public static final String DS407 = "DS407";

    public static final String DS408 = "DS408";

    public static final String DS409 = "DS409";

    public static final String DS410 = "DS410";

    public static final String DS411 = "DS411";

    public static final String DS412 = "DS412";

    public static final String DS413 = "DS413";

    public static final String DS414 = "DS414";

    public static final String DS415 = "DS415";

    public static final String DS416 = "DS416";

    public static final String DS417 = "DS417";

    public static final String DS418 = "DS418";

    public static final String DS419 = "DS419";

    public static final String DS420 = "DS420";

    public static final String DS421 = "DS421";

    public static final String DS422 = "DS422";

    public static final String DS423 = "DS423";

    public static final String DS424 = "DS424";

    public static final String DS425 = "DS425";

    public static final String DS426 = "DS426";

    public static final String DS427 = "DS427";

    public static final String DS428 = "DS428";

    public static final String DS429 = "DS429";

    public static final String DS430 = "DS430";

    public static final String DS431 = "DS431";

    public static final String DS432 = "DS432";

    public static final String DS433 = "DS433";

    /**
     * The numbering goes from DS433 straight to DS435. Counting the fields gives 433 for DS001 to
     * DS433, plus DS435 and DS436, so 435 constants in all, one fewer than the highest suffix of
     * 436.
     */
    public static final String DS435 = "DS435";

    /**
     * DS436 is the highest suffix in the table. A code outside DS001 to DS436 has no field here,
     * so an equals test against these constants will not match it.
     */
    public static final String DS436 = "DS436";
}
