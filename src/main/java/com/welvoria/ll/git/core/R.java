package com.welvoria.ll.git.core;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int dp_0 = 2131165557;

        public static int dp_0_1 = 2131165558;

        public static int dp_0_5 = 2131165559;

        public static int dp_1 = 2131165560;

        public static int dp_1_5 = 2131165674;

        public static int dp_10 = 2131165561;

        public static int dp_11 = 2131165573;

        public static int dp_12 = 2131165584;

        public static int dp_13 = 2131165595;

        public static int dp_14 = 2131165607;

        public static int dp_15 = 2131165618;

        public static int dp_16 = 2131165629;

        public static int dp_17 = 2131165640;

        public static int dp_18 = 2131165651;

        public static int dp_19 = 2131165662;

        public static int dp_2 = 2131165675;

        public static int dp_2_5 = 2131165786;

        public static int dp_20 = 2131165676;

        public static int dp_21 = 2131165687;

        public static int dp_22 = 2131165698;

        public static int dp_23 = 2131165709;

        public static int dp_24 = 2131165720;

        public static int dp_25 = 2131165731;

        public static int dp_26 = 2131165742;

        public static int dp_27 = 2131165753;

        public static int dp_28 = 2131165764;

        public static int dp_29 = 2131165775;

        public static int dp_3 = 2131165787;

        public static int dp_30 = 2131165788;

        public static int dp_31 = 2131165799;

        public static int dp_32 = 2131165810;

        public static int dp_33 = 2131165821;

        public static int dp_34 = 2131165832;

        public static int dp_35 = 2131165843;

        public static int dp_36 = 2131165854;

        public static int dp_37 = 2131165858;

        public static int dp_38 = 2131165860;

        public static int dp_39 = 2131165861;

        public static int dp_3_5 = 2131165862;

        public static int dp_4 = 2131165863;

        public static int dp_40 = 2131165864;

        public static int dp_41 = 2131165866;

        public static int dp_42 = 2131165868;

        public static int dp_43 = 2131165870;

        public static int dp_44 = 2131165871;

        public static int dp_45 = 2131165872;

        public static int dp_46 = 2131165873;

        public static int dp_47 = 2131165874;

        public static int dp_48 = 2131165876;

        public static int dp_49 = 2131165877;

        public static int dp_4_5 = 2131165879;

        public static int dp_5 = 2131165880;

        public static int dp_50 = 2131165881;

        public static int dp_51 = 2131165883;

        public static int dp_52 = 2131165884;

        public static int dp_53 = 2131165885;

        public static int dp_54 = 2131165886;

        public static int dp_55 = 2131165887;

        public static int dp_56 = 2131165888;

        public static int dp_57 = 2131165889;

        public static int dp_58 = 2131165891;

        public static int dp_59 = 2131165892;

        public static int dp_6 = 2131165893;

        public static int dp_60 = 2131165894;

        public static int dp_61 = 2131165896;

        public static int dp_62 = 2131165898;

        public static int dp_63 = 2131165899;

        public static int dp_64 = 2131165900;

        public static int dp_65 = 2131165903;

        public static int dp_66 = 2131165904;

        public static int dp_67 = 2131165905;

        public static int dp_68 = 2131165906;

        public static int dp_69 = 2131165907;

        public static int dp_7 = 2131165908;

        public static int dp_7_5 = 2131165920;

        public static int dp_70 = 2131165909;

        public static int dp_71 = 2131165910;

        public static int dp_72 = 2131165911;

        public static int dp_73 = 2131165913;

        public static int dp_74 = 2131165914;

        public static int dp_75 = 2131165915;

        public static int dp_76 = 2131165916;

        public static int dp_77 = 2131165917;

        public static int dp_78 = 2131165918;

        public static int dp_79 = 2131165919;

        public static int dp_8 = 2131165921;

        public static int dp_80 = 2131165922;

        public static int dp_81 = 2131165923;

        public static int dp_82 = 2131165924;

        public static int dp_83 = 2131165925;

        public static int dp_84 = 2131165926;

        public static int dp_85 = 2131165927;

        public static int dp_86 = 2131165928;

        public static int dp_87 = 2131165929;

        public static int dp_88 = 2131165930;

        public static int dp_89 = 2131165931;

        public static int dp_9 = 2131165932;

        public static int dp_90 = 2131165933;

        public static int dp_91 = 2131165934;

        public static int dp_92 = 2131165935;

        public static int dp_93 = 2131165936;

        public static int dp_94 = 2131165937;

        public static int dp_95 = 2131165938;

        public static int dp_96 = 2131165939;

        public static int dp_97 = 2131165940;

        public static int dp_98 = 2131165941;

        public static int dp_99 = 2131165942;

        public static int dp_100 = 2131165562;

        public static int dp_101 = 2131165563;

        public static int dp_102 = 2131165564;

        public static int dp_103 = 2131165565;

        public static int dp_104 = 2131165566;

        public static int dp_104_5 = 2131165567;

        public static int dp_105 = 2131165568;

        public static int dp_106 = 2131165569;

        public static int dp_107 = 2131165570;

        public static int dp_108 = 2131165571;

        public static int dp_109 = 2131165572;

        public static int dp_110 = 2131165574;

        public static int dp_111 = 2131165575;

        public static int dp_112 = 2131165576;

        public static int dp_113 = 2131165577;

        public static int dp_114 = 2131165578;

        public static int dp_115 = 2131165579;

        public static int dp_116 = 2131165580;

        public static int dp_117 = 2131165581;

        public static int dp_118 = 2131165582;

        public static int dp_119 = 2131165583;

        public static int dp_120 = 2131165585;

        public static int dp_121 = 2131165586;

        public static int dp_122 = 2131165587;

        public static int dp_123 = 2131165588;

        public static int dp_124 = 2131165589;

        public static int dp_125 = 2131165590;

        public static int dp_126 = 2131165591;

        public static int dp_127 = 2131165592;

        public static int dp_128 = 2131165593;

        public static int dp_129 = 2131165594;

        public static int dp_130 = 2131165596;

        public static int dp_131 = 2131165597;

        public static int dp_132 = 2131165598;

        public static int dp_133 = 2131165599;

        public static int dp_134 = 2131165600;

        public static int dp_134_5 = 2131165601;

        public static int dp_135 = 2131165602;

        public static int dp_136 = 2131165603;

        public static int dp_137 = 2131165604;

        public static int dp_138 = 2131165605;

        public static int dp_139 = 2131165606;

        public static int dp_140 = 2131165608;

        public static int dp_141 = 2131165609;

        public static int dp_142 = 2131165610;

        public static int dp_143 = 2131165611;

        public static int dp_144 = 2131165612;

        public static int dp_145 = 2131165613;

        public static int dp_146 = 2131165614;

        public static int dp_147 = 2131165615;

        public static int dp_148 = 2131165616;

        public static int dp_149 = 2131165617;

        public static int dp_150 = 2131165619;

        public static int dp_151 = 2131165620;

        public static int dp_152 = 2131165621;

        public static int dp_153 = 2131165622;

        public static int dp_154 = 2131165623;

        public static int dp_155 = 2131165624;

        public static int dp_156 = 2131165625;

        public static int dp_157 = 2131165626;

        public static int dp_158 = 2131165627;

        public static int dp_159 = 2131165628;

        public static int dp_160 = 2131165630;

        public static int dp_161 = 2131165631;

        public static int dp_162 = 2131165632;

        public static int dp_163 = 2131165633;

        public static int dp_164 = 2131165634;

        public static int dp_165 = 2131165635;

        public static int dp_166 = 2131165636;

        public static int dp_167 = 2131165637;

        public static int dp_168 = 2131165638;

        public static int dp_169 = 2131165639;

        public static int dp_170 = 2131165641;

        public static int dp_171 = 2131165642;

        public static int dp_172 = 2131165643;

        public static int dp_173 = 2131165644;

        public static int dp_174 = 2131165645;

        public static int dp_175 = 2131165646;

        public static int dp_176 = 2131165647;

        public static int dp_177 = 2131165648;

        public static int dp_178 = 2131165649;

        public static int dp_179 = 2131165650;

        public static int dp_180 = 2131165652;

        public static int dp_181 = 2131165653;

        public static int dp_182 = 2131165654;

        public static int dp_183 = 2131165655;

        public static int dp_184 = 2131165656;

        public static int dp_185 = 2131165657;

        public static int dp_186 = 2131165658;

        public static int dp_187 = 2131165659;

        public static int dp_188 = 2131165660;

        public static int dp_189 = 2131165661;

        public static int dp_190 = 2131165663;

        public static int dp_191 = 2131165664;

        public static int dp_191_25 = 2131165665;

        public static int dp_192 = 2131165666;

        public static int dp_193 = 2131165667;

        public static int dp_194 = 2131165668;

        public static int dp_195 = 2131165669;

        public static int dp_196 = 2131165670;

        public static int dp_197 = 2131165671;

        public static int dp_198 = 2131165672;

        public static int dp_199 = 2131165673;

        public static int dp_200 = 2131165677;

        public static int dp_201 = 2131165678;

        public static int dp_202 = 2131165679;

        public static int dp_203 = 2131165680;

        public static int dp_204 = 2131165681;

        public static int dp_205 = 2131165682;

        public static int dp_206 = 2131165683;

        public static int dp_207 = 2131165684;

        public static int dp_208 = 2131165685;

        public static int dp_209 = 2131165686;

        public static int dp_210 = 2131165688;

        public static int dp_211 = 2131165689;

        public static int dp_212 = 2131165690;

        public static int dp_213 = 2131165691;

        public static int dp_214 = 2131165692;

        public static int dp_215 = 2131165693;

        public static int dp_216 = 2131165694;

        public static int dp_217 = 2131165695;

        public static int dp_218 = 2131165696;

        public static int dp_219 = 2131165697;

        public static int dp_220 = 2131165699;

        public static int dp_221 = 2131165700;

        public static int dp_222 = 2131165701;

        public static int dp_223 = 2131165702;

        public static int dp_224 = 2131165703;

        public static int dp_225 = 2131165704;

        public static int dp_226 = 2131165705;

        public static int dp_227 = 2131165706;

        public static int dp_228 = 2131165707;

        public static int dp_229 = 2131165708;

        public static int dp_230 = 2131165710;

        public static int dp_231 = 2131165711;

        public static int dp_232 = 2131165712;

        public static int dp_233 = 2131165713;

        public static int dp_234 = 2131165714;

        public static int dp_235 = 2131165715;

        public static int dp_236 = 2131165716;

        public static int dp_237 = 2131165717;

        public static int dp_238 = 2131165718;

        public static int dp_239 = 2131165719;

        public static int dp_240 = 2131165721;

        public static int dp_241 = 2131165722;

        public static int dp_242 = 2131165723;

        public static int dp_243 = 2131165724;

        public static int dp_244 = 2131165725;

        public static int dp_245 = 2131165726;

        public static int dp_246 = 2131165727;

        public static int dp_247 = 2131165728;

        public static int dp_248 = 2131165729;

        public static int dp_249 = 2131165730;

        public static int dp_250 = 2131165732;

        public static int dp_251 = 2131165733;

        public static int dp_252 = 2131165734;

        public static int dp_253 = 2131165735;

        public static int dp_254 = 2131165736;

        public static int dp_255 = 2131165737;

        public static int dp_256 = 2131165738;

        public static int dp_257 = 2131165739;

        public static int dp_258 = 2131165740;

        public static int dp_259 = 2131165741;

        public static int dp_260 = 2131165743;

        public static int dp_261 = 2131165744;

        public static int dp_262 = 2131165745;

        public static int dp_263 = 2131165746;

        public static int dp_264 = 2131165747;

        public static int dp_265 = 2131165748;

        public static int dp_266 = 2131165749;

        public static int dp_267 = 2131165750;

        public static int dp_268 = 2131165751;

        public static int dp_269 = 2131165752;

        public static int dp_270 = 2131165754;

        public static int dp_271 = 2131165755;

        public static int dp_272 = 2131165756;

        public static int dp_273 = 2131165757;

        public static int dp_274 = 2131165758;

        public static int dp_275 = 2131165759;

        public static int dp_276 = 2131165760;

        public static int dp_277 = 2131165761;

        public static int dp_278 = 2131165762;

        public static int dp_279 = 2131165763;

        public static int dp_280 = 2131165765;

        public static int dp_281 = 2131165766;

        public static int dp_282 = 2131165767;

        public static int dp_283 = 2131165768;

        public static int dp_284 = 2131165769;

        public static int dp_285 = 2131165770;

        public static int dp_286 = 2131165771;

        public static int dp_287 = 2131165772;

        public static int dp_288 = 2131165773;

        public static int dp_289 = 2131165774;

        public static int dp_290 = 2131165776;

        public static int dp_291 = 2131165777;

        public static int dp_292 = 2131165778;

        public static int dp_293 = 2131165779;

        public static int dp_294 = 2131165780;

        public static int dp_295 = 2131165781;

        public static int dp_296 = 2131165782;

        public static int dp_297 = 2131165783;

        public static int dp_298 = 2131165784;

        public static int dp_299 = 2131165785;

        public static int dp_300 = 2131165789;

        public static int dp_301 = 2131165790;

        public static int dp_302 = 2131165791;

        public static int dp_303 = 2131165792;

        public static int dp_304 = 2131165793;

        public static int dp_305 = 2131165794;

        public static int dp_306 = 2131165795;

        public static int dp_307 = 2131165796;

        public static int dp_308 = 2131165797;

        public static int dp_309 = 2131165798;

        public static int dp_310 = 2131165800;

        public static int dp_311 = 2131165801;

        public static int dp_312 = 2131165802;

        public static int dp_313 = 2131165803;

        public static int dp_314 = 2131165804;

        public static int dp_315 = 2131165805;

        public static int dp_316 = 2131165806;

        public static int dp_317 = 2131165807;

        public static int dp_318 = 2131165808;

        public static int dp_319 = 2131165809;

        public static int dp_320 = 2131165811;

        public static int dp_321 = 2131165812;

        public static int dp_322 = 2131165813;

        public static int dp_323 = 2131165814;

        public static int dp_324 = 2131165815;

        public static int dp_325 = 2131165816;

        public static int dp_326 = 2131165817;

        public static int dp_327 = 2131165818;

        public static int dp_328 = 2131165819;

        public static int dp_329 = 2131165820;

        public static int dp_330 = 2131165822;

        public static int dp_331 = 2131165823;

        public static int dp_332 = 2131165824;

        public static int dp_333 = 2131165825;

        public static int dp_334 = 2131165826;

        public static int dp_335 = 2131165827;

        public static int dp_336 = 2131165828;

        public static int dp_337 = 2131165829;

        public static int dp_338 = 2131165830;

        public static int dp_339 = 2131165831;

        public static int dp_340 = 2131165833;

        public static int dp_341 = 2131165834;

        public static int dp_342 = 2131165835;

        public static int dp_343 = 2131165836;

        public static int dp_344 = 2131165837;

        public static int dp_345 = 2131165838;

        public static int dp_346 = 2131165839;

        public static int dp_347 = 2131165840;

        public static int dp_348 = 2131165841;

        public static int dp_349 = 2131165842;

        public static int dp_350 = 2131165844;

        public static int dp_351 = 2131165845;

        public static int dp_352 = 2131165846;

        public static int dp_353 = 2131165847;

        public static int dp_354 = 2131165848;

        public static int dp_355 = 2131165849;

        public static int dp_356 = 2131165850;

        public static int dp_357 = 2131165851;

        public static int dp_358 = 2131165852;

        public static int dp_359 = 2131165853;

        public static int dp_360 = 2131165855;

        public static int dp_364 = 2131165856;

        public static int dp_365 = 2131165857;

        public static int dp_370 = 2131165859;

        public static int dp_400 = 2131165865;

        public static int dp_410 = 2131165867;

        public static int dp_422 = 2131165869;

        public static int dp_472 = 2131165875;

        public static int dp_490 = 2131165878;

        public static int dp_500 = 2131165882;

        public static int dp_570 = 2131165890;

        public static int dp_600 = 2131165895;

        public static int dp_612 = 2131165897;

        public static int dp_640 = 2131165901;

        public static int dp_648 = 2131165902;

        public static int dp_720 = 2131165912;

        public static int dp_m_1 = 2131165943;

        public static int dp_m_10 = 2131165944;

        public static int dp_m_12 = 2131165945;

        public static int dp_m_2 = 2131165946;

        public static int dp_m_20 = 2131165947;

        public static int dp_m_30 = 2131165948;

        public static int dp_m_5 = 2131165949;

        public static int dp_m_60 = 2131165950;

        public static int dp_m_8 = 2131165951;

        public static int sp_10 = 2131166262;

        public static int sp_11 = 2131166263;

        public static int sp_12 = 2131166264;

        public static int sp_13 = 2131166265;

        public static int sp_14 = 2131166266;

        public static int sp_15 = 2131166267;

        public static int sp_16 = 2131166268;

        public static int sp_17 = 2131166269;

        public static int sp_18 = 2131166270;

        public static int sp_19 = 2131166271;

        public static int sp_20 = 2131166272;

        public static int sp_21 = 2131166273;

        public static int sp_22 = 2131166274;

        public static int sp_23 = 2131166275;

        public static int sp_24 = 2131166276;

        public static int sp_25 = 2131166277;

        public static int sp_28 = 2131166278;

        public static int sp_30 = 2131166279;

        public static int sp_32 = 2131166280;

        public static int sp_34 = 2131166281;

        public static int sp_36 = 2131166282;

        public static int sp_38 = 2131166283;

        public static int sp_40 = 2131166284;

        public static int sp_42 = 2131166285;

        public static int sp_48 = 2131166286;

        public static int sp_6 = 2131166288;

        public static int sp_60 = 2131166289;

        public static int sp_7 = 2131166290;

        public static int sp_8 = 2131166291;

        public static int sp_9 = 2131166292;

        public static int sp_58 = 2131166287;

        public static int status_bar_height = 2131166294;

        private dimen() {
        }
    }
}
