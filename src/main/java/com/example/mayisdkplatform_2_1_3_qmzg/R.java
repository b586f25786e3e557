package com.example.mayisdkplatform_2_1_3_qmzg;

public final class R {
	
    public static final class anim {
    	public static final int hxmayi_fade_in = 0x7f040000;
        public static final int hxmayi_fade_out = 0x7f040001; 
        public static final int hxmayi_floatview_dialog_fade_in = 0x7f040002;  
        public static final int hxmayi_floatview_dialog_fade_out = 0x7f040003;
        public static final int hxmayi_tg_loading_anim = 0x7f040004;
    }
    public static final class color {
    	
    	//公用颜色
        public static final int ZS_tranparent = 0x7f070000;
        public static final int ZS_tranwhite = 0x7f070001;
        public static final int zs_red = 0x7f070002;      
        public static final int ZS_blue = 0x7f070003;
        public static final int ZS_white = 0x7f070004;
        public static final int zs_light_gray = 0x7f070005;
        public static final int zs_balck = 0x7f070006;
        public static final int ZS_back_black = 0x7f070007;
        
        public static final int tg_hxmayi_grey = 0x7f070008;
        
        //用户中心灰黑色
        public static final int tg_usercenter_grey = 0x7f070009;
        public static final int tg_usercenter_back = 0x7f07000a;
       public static final int hxmayi_blue_sel = 0x7f07000b;
       public static final int hxmayi_gray_sel = 0x7f07000c;     
       public static final int hxmayi_pay_selector = 0x7f07000d;
       public static final int hxmayi_white_sel = 0x7f07000e;

    }
    
    public static final class drawable {
        public static final int hxmayi_alipay_no_selected = 0x7f020000;  
        public static final int hxmayi_alipay_selected = 0x7f020001;     
        public static final int hxmayi_bg_button_test = 0x7f020002;
        public static final int hxmayi_bg_button_test2 = 0x7f020003;
        public static final int hxmayi_bg_progress_load = 0x7f020004;         
        public static final int hxmayi_blue_arrow_left = 0x7f020005;           
        public static final int hxmayi_blue_arrow_right = 0x7f020006;            
        public static final int hxmayi_btn_check_view = 0x7f020007;             
        public static final int hxmayi_close = 0x7f020008;
        public static final int hxmayi_divider = 0x7f020009;
        public static final int hxmayi_drawable_dialog_backgroud = 0x7f02000a;             
        public static final int hxmayi_green_sel = 0x7f02000b;           
        public static final int hxmayi_icon_apward = 0x7f02000c;           
        public static final int hxmayi_icon_down = 0x7f02000d;              
        public static final int hxmayi_icon_eye_click = 0x7f02000e;            
        public static final int hxmayi_icon_eye_default = 0x7f02000f;          
        public static final int hxmayi_icon_rotate = 0x7f020010;               
        public static final int hxmayi_item_dialog_bg = 0x7f020011;
        public static final int hxmayi_kefu_progress = 0x7f020012;             
        public static final int hxmayi_land = 0x7f020013;               
        public static final int hxmayi_login_btn = 0x7f020014;               
        public static final int hxmayi_login_btn_click = 0x7f020015;              
        public static final int hxmayi_login_btn_default = 0x7f020016;                 
        public static final int hxmayi_news_dot_action = 0x7f020017;              
        public static final int hxmayi_port = 0x7f020018;             
        public static final int hxmayi_sdk_agree = 0x7f020019;                
        public static final int hxmayi_sdk_disagree = 0x7f02001a;             
        public static final int hxmayi_user_set_delete = 0x7f02001b;             
        public static final int hxmayi_wait_rotate = 0x7f02001c;            
        public static final int hxmayi_wechat_no_selected = 0x7f02001d;              
        public static final int hxmayi_wechat_selected = 0x7f02001e;              
        public static final int hxmayi_wm_img_move = 0x7f02001f;              
        public static final int hxmayi_wm_img_move_left = 0x7f020020;                 
        public static final int hxmayi_wm_img_move_right = 0x7f020021;                
        public static final int pj_menu_bg = 0x7f020023; 
        public static final int tg_bg_black = 0x7f02002e;
        public static final int tg_bg_rounded = 0x7f02002f;
        public static final int tg_hxmayi_band_phone_success = 0x7f020030;//绑定手机成功图标
        public static final int tg_hxmayi_btn_back = 0x7f020031;//返回按钮
        public static final int tg_hxmayi_btn_back_red = 0x7f020032;//返回按钮
        public static final int tg_hxmayi_btn_delete_band_phone = 0x7f020033;//解绑背景按钮
        public static final int tg_hxmayi_btn_dowm = 0x7f020034;//下拉按钮
        public static final int tg_hxmayi_btn_dowm_up = 0x7f020035;//上拉按钮
        public static final int tg_hxmayi_btn_get_comfirm_code = 0x7f020036;//获取验证码背景
        public static final int tg_hxmayi_delete_imag = 0x7f020037;//删除图标
        public static final int tg_hxmayi_dialog_button_orange = 0x7f020038;
        public static final int tg_hxmayi_dialog_button_white = 0x7f020039;//确认按钮背景
        public static final int tg_hxmayi_dialog_button_white_kefu = 0x7f02003a;//确认按钮背景
        public static final int tg_hxmayi_dowm = 0x7f02003b;
        public static final int tg_hxmayi_error_tost = 0x7f02003c;//错误提示背景
        public static final int tg_hxmayi_float_btg = 0x7f02003d;
        public static final int tg_hxmayi_float_huodong_btg = 0x7f02003e;
        public static final int tg_hxmayi_gift_btn_style = 0x7f02003f;//礼包背景
        public static final int tg_hxmayi_gifticon = 0x7f020040;//礼包图标
        public static final int tg_hxmayi_logo = 0x7f020041;
        public static final int tg_hxmayi_register_back = 0x7f020042;
        public static final int tg_hxmayi_return_img = 0x7f020043;//返回图标
        public static final int tg_hxmayi_select_pay_ali = 0x7f020044;//支付宝
        public static final int tg_hxmayi_select_pay_wechat = 0x7f020045;//微信
        public static final int tg_hxmayi_user_center_back = 0x7f020046;
        public static final int tg_hxmayi_user_center_logout = 0x7f020047;
        public static final int tg_register_agreement_check_back = 0x7f020048;
		
    }
    
    public static final class id {
        public static final int btn_close = 0x7f090002;
        public static final int line = 0x7f090003;
        public static final int progress = 0x7f090008;
        public static final int zapaywebView_layout = 0x7f09000a;  
        public static final int zsmsg = 0x7f090009;
        public static final int zspaywebView = 0x7f09000b;
        public static final int tg_account = 0x7f09000e;
        public static final int zs_name = 0x7f09000f;  
        public static final int zs_delete = 0x7f090010;       
        public static final int zs_login_view = 0x7f090011; 
        
        public static final int pj_float_view = 0x7f090022;  
        public static final int pj_float_view_icon_imageView = 0x7f090023;   
        public static final int pj_float_view_icon_notify = 0x7f090024;        
        
        public static final int hxmayi_id_dialog_title = 0x7f090026;
        public static final int hxmayi_id_dialog_message = 0x7f090027;
        
        public static final int content = 0x7f09002e;
        public static final int close = 0x7f09002f;
        
        public static final int view = 0x7f09002d;
        public static final int button3 = 0x7f09002c;
        public static final int view2 = 0x7f09002b;
        public static final int view1 = 0x7f090028;
        public static final int button1 = 0x7f090029;
        public static final int button2 = 0x7f09002a;
        public static final int sds = 0x7f090025;
        public static final int nametemp = 0x7f090032;
        public static final int passtemp = 0x7f090033;
        public static final int keyboard = 0x7f090018;
        public static final int myProgressBar = 0x7f090019;
        public static final int ll_menu = 0x7f09001a;   
        public static final int relativeLayout1 = 0x7f090030;    
        public static final int textView1 = 0x7f090031;
        public static final int listaccuont = 0x7f090014;
        public static final int tv_gift = 0x7f090020;
        public static final int tv_logout = 0x7f090021;
        public static final int tv_feedback = 0x7f09001f;
        public static final int tv_luntan = 0x7f09001e;
        public static final int tv_account = 0x7f09001c;
        public static final int tg_account_view = 0x7f09001b;
        public static final int tg_account_night = 0x7f09001d;       
        public static final int zs_rl_login = 0x7f090012;
        public static final int zs_dialog_username_layout = 0x7f090013;
        public static final int tv_gift_name = 0x7f090015;
        public static final int tv_gift_desc = 0x7f090016;
        public static final int btn_getGift = 0x7f090017;        
        public static final int tv_title = 0x7f090001;
        public static final int tv_gift_message = 0x7f090004;
        public static final int btn_copy_confirm = 0x7f090005;
        public static final int img_return = 0x7f090006;
        public static final int zapaywebView_loadingLinear = 0x7f090007;        
        public static final int register_agreement_load_fail = 0x7f09000c;
        public static final int regist_agreement_load_again = 0x7f09000d;
        public static final int tg_other = 0x7f0900d5;
        public static final int infoView1 = 0x7f09006c;
        public static final int infoView2 = 0x7f09006e;
        public static final int infoView3 = 0x7f090070;
        public static final int infoView4 = 0x7f090072;    
        public static final int textView2 = 0x7f09006d;
        public static final int textView3 = 0x7f09006f;
        public static final int textView4 = 0x7f090071;
        public static final int button4 = 0x7f090073;
        public static final int debug_true = 0x7f090068;
        public static final int debug_false = 0x7f090074;
        public static final int tv_tg_tips = 0x7f09006a;
        public static final int kefu_center = 0x7f09006b;
        public static final int gift_center = 0x7f090066;
        public static final int textView12 = 0x7f090044;
        public static final int MyListView = 0x7f090069; 
        public static final int rootview = 0x7f090067;
        public static final int edit_temp_Id = 0x7f090062;
        public static final int edit_temp_Code = 0x7f090063;
        public static final int ck_temp_Code = 0x7f090064;
        public static final int find_temp_accout_btn_submit = 0x7f090065; 
        public static final int find_temp_accout_img_return = 0x7f090061;
        public static final int find_word_img_phone_return = 0x7f090059;
        public static final int find_word_edit_input_phone = 0x7f09005a;
        public static final int find_word_btn_submit = 0x7f09005b;
        public static final int find_word_edit_input_code = 0x7f09005e;
        public static final int find_word_img_code = 0x7f09005d;
        public static final int find_word_btn_again_getcode = 0x7f09005f;
        public static final int find_word_btn_code_submit = 0x7f090060;      
        
        public static final int find_pass_fr_input_phone = 0x7f090058;
        public static final int find_pass_input_code_layout = 0x7f09005c;
        
        public static final int quickgame = 0x7f09003e;
        public static final int tglogin = 0x7f09003f;
        public static final int zs_dialog_login_username = 0x7f090040;
        public static final int zs_dialog_dropdown = 0x7f090041;
        public static final int btn_listview = 0x7f090042;
        public static final int btn_emptyview = 0x7f090043;
        
        //忘记密码
        public static final int fogotpass = 0x7f090048;
        public static final int edit_userName = 0x7f090045;
        public static final int edit_pass = 0x7f090046;
        public static final int linshizhanghao = 0x7f090049;
        
        public static final int input_phone_action_text = 0x7f090050;
        public static final int input_phone_btn_submit = 0x7f090051;
        public static final int input_phone_edit_input_phone = 0x7f09004f;
        public static final int input_phone_img_return = 0x7f09004e;
        public static final int find_pwd_code_tv_phone = 0x7f09004a;
        public static final int verify_code_img_return = 0x7f090035;
        public static final int verify_code_tv_phone = 0x7f090036;
        public static final int verify_code_edit_input_code = 0x7f090037;
        public static final int verify_code_btn_again_getcode = 0x7f090038;
        public static final int input_code_action_text = 0x7f090039;
        public static final int verify_code_btn_code_submit = 0x7f09003a;
        public static final int band_phone_success = 0x7f09003b;
        public static final int band_phone_success_img_return = 0x7f09003c;
        public static final int find_pwd_input_new_img_return = 0x7f090052;
        public static final int find_pwd_input_new = 0x7f090053;
        public static final int cb_change_pass_input_new = 0x7f090054;
        public static final int find_pwd_input_verify = 0x7f090055;
        public static final int cb_change_pass_input_confirm = 0x7f090056;
        public static final int find_pwd_input_new_btn_submit = 0x7f090057;
        public static final int delete_band_img_return = 0x7f09003d;
        //解除绑定
        public static final int delete_band_tv_phone = 0x7f09004b;
        public static final int delete_band_btn_code_submit = 0x7f09004c;
        public static final int band_phone_input_phone = 0x7f09004d;
        public static final int band_phone_verify_code = 0x7f090034;
        
        public static final int kefu_fail = 0x7f090075;
        public static final int kefu_Loading = 0x7f090077;
        
        public static final int pay_form_select_rg = 0x7f0900a1;
        
        public static final int center_txt_userName = 0x7f09007b;
        public static final int center_txt_exit = 0x7f09007c;
        public static final int center_txt_wether_band = 0x7f09007e;
        public static final int center_binding_phone_liner = 0x7f09007d;
        public static final int center_change_pws_liner = 0x7f09007f;
        public static final int center_txt_wether_verify = 0x7f090081;
        public static final int usercenter_success = 0x7f09007a;
        public static final int usercenter_fail = 0x7f090085; 
        public static final int usercenter_Loading = 0x7f090086;
        public static final int usercenter_temp_account = 0x7f090087;
        public static final int center_activity_action_enter = 0x7f090082;
        public static final int center_register_agreement_liner = 0x7f090084;
        
        public static final int center_getinfo_fail_btn = 0x7f090076;
        public static final int center_verification_name_liner = 0x7f090078;
        public static final int center_verification_real_name = 0x7f090080;
        public static final int center_action_news_img = 0x7f090083;
        
        public static final int center_txt_temp_account_userName = 0x7f090088;
        public static final int center_txt_temp_account_exit = 0x7f090089;
        public static final int center_register_tangu_liner = 0x7f09008a;
        public static final int center_temp_account_action_enter = 0x7f09008b;
        public static final int center_temp_account_action_news_img = 0x7f09008c;
        public static final int center_temp_register_agreement_liner = 0x7f09008d;
        
        public static final int update_pws_input_new = 0x7f09008e;
        public static final int user_center_update_pws_img_return = 0x7f09008f;
        public static final int user_center_update_pws_edit_input_old = 0x7f090090;
        public static final int user_center_update_pws_edit_input_new = 0x7f090092;
        public static final int user_center_update_pws_edit_input_comfirm = 0x7f090094;
        public static final int user_center_update_pws_btn_submit = 0x7f090096;
        public static final int update_pws_success = 0x7f090097;
        public static final int update_pws_success_img_return = 0x7f090098;
        public static final int check_change_pass_old = 0x7f090091;
        public static final int check_change_pass_new = 0x7f090093;
        public static final int check_change_pass_comfirmnew = 0x7f090095;
        
        public static final int edit_realName = 0x7f0900a6;
        public static final int edit_indentifyNum = 0x7f0900a7;
        public static final int edit_realname_btn_submit = 0x7f0900a8;
        public static final int edit_realname_confirm_name = 0x7f0900a9;
        public static final int edit_realname_confirm_NUM = 0x7f0900aa;
        public static final int edit_realname_confirm_btn_edit = 0x7f0900ab;
        public static final int edit_realname_confirm_btn_submit = 0x7f0900ac;
        
        public static final int edit_comfirm_pass = 0x7f0900ad;
        public static final int check_edit_pass = 0x7f090047;
        public static final int check_comfirm_pass = 0x7f0900ae;
        public static final int btn_register_submit = 0x7f0900af;
        public static final int pay_select_balance = 0x7f09009f;
        public static final int pay_select_account = 0x7f0900a0;
        public static final int pay_wechat_rb = 0x7f0900a2;
        public static final int view_magin = 0x7f0900a3;
        public static final int pay_ali_rb = 0x7f0900a4;
        public static final int pay_select_btn_submit = 0x7f0900a5;
        public static final int img_close = 0x7f09009e; 

        public static final int action_one_dailog_tittle = 0x7f09009a;
        public static final int action_one_dailog_action_text = 0x7f09009b;
        public static final int action_one_dailog_action_btn_confirm = 0x7f09009c;
        public static final int text_login_welcome = 0x7f09009d;
        public static final int action_one_dailog_action_tittle_layout = 0x7f090099;
        
        public static final int regist_tg_account_img_phone_return = 0x7f0900b0;
        public static final int regist_tg_account_edit_userName = 0x7f0900b1;
        public static final int regist_tg_account_edit_pws = 0x7f0900b2;
        public static final int register_tg_account_new = 0x7f0900b3;
        public static final int regist_tg_account_edit_confirm_pws = 0x7f0900b4;
        public static final int register_tg_account_confirm = 0x7f0900b5;
        public static final int regist_tg_account_action_text = 0x7f0900b6;
        public static final int regist_tg_account_btn_submit = 0x7f0900b7;
        
        public static final int view1nameLinear = 0x7f0900b8;
        public static final int view1name = 0x7f0900b9;
        public static final int view1pwLinear = 0x7f0900ba;
        public static final int view1pw = 0x7f0900bb;
        public static final int view1tost = 0x7f0900bc;
        public static final int view1tosttext = 0x7f0900bd;
        public static final int view1enter = 0x7f0900be;
        public static final int view2name = 0x7f0900bf;
        public static final int view2pw = 0x7f0900c0;
        public static final int view2enter = 0x7f0900c1;
        public static final int view3 = 0x7f0900c2;
        public static final int view4 = 0x7f0900c3;
        public static final int view4name = 0x7f0900c4;
        public static final int view4pw = 0x7f0900c5;
        
        public static final int register_agreement_checkbox = 0x7f0900c6;
        public static final int register_agreement_text = 0x7f0900c7;
        public static final int btn_register_agreemment = 0x7f0900c8;
        
        public final static int action_text = 0x7f090079;
        
        public final static int loginBtn = 0x7f0900c9;
        
        public final static int logincreate = 0x7f0900d0;
        public final static int payBtn = 0x7f0900cb;
        public final static int logoutaccount = 0x7f0900cc;
        public final static int submitStatisticsInfo = 0x7f0900cd;
        public final static int logoutBtn = 0x7f0900ce;
        public final static int entryGameView = 0x7f0900d4;
        public final static int loginserver = 0x7f0900cf;
        public final static int loginRoleLevel = 0x7f0900d1;
        public final static int loginRoleInfo = 0x7f0900d2;
        public final static int loginServerBefore = 0x7f0900d3;
        public final static int changeAccountBtn = 0x7f0900ca;//切换账号

    }
    
    public static final class layout {
        public static final int tg_dialog_gift_code = 0x7f030001;
        public static final int tg_float_register_agreemment_text = 0x7f030002;
        public static final int tg_hxmayi_account_item = 0x7f030003;
        public static final int tg_hxmayi_add_popup_dialog = 0x7f030004;
        public static final int tg_hxmayi_gift_lv_item = 0x7f030005;
        public static final int tg_hxmayi_pay_dialog = 0x7f030006;
        public static final int tg_hxmayi_wait_progress_dialog = 0x7f030007;
        public static final int tg_hxmayi_webview_view = 0x7f030008;
        public static final int tg_hxmayi_widget_float_view = 0x7f030009;
        public static final int tg_hymayi_layout_dialog_gengxin_view = 0x7f03000a;
        public static final int tg_hymayi_layout_dialog_notice_view = 0x7f03000b;
        public static final int tg_hymayi_layout_dialog_type_view = 0x7f03000c;
        public static final int tg_hymayi_layout_dialog_view_linshi = 0x7f03000d;
        public static final int tg_hymayi_layout_dialog_viewtypeone = 0x7f03000e;
        public static final int tg_landport_delete_band_phone = 0x7f03000f;
        public static final int tg_landport_dialog_login_account = 0x7f030010;
        public static final int tg_landport_dialog_login_choose = 0x7f030011;
        public static final int tg_landport_dialog_login_pass = 0x7f030012;
        public static final int tg_landport_ever_band_phone = 0x7f030013;
        public static final int tg_landport_find_band_phone = 0x7f030014;
        public static final int tg_landport_find_password_input_new = 0x7f030015;
        public static final int tg_landport_find_password_phone = 0x7f030016;
        public static final int tg_landport_find_temp_account = 0x7f030017;
        public static final int tg_landport_float_gift = 0x7f030018;
        public static final int tg_landport_float_kefu = 0x7f030019;
        public static final int tg_landport_float_show_action_dialog = 0x7f03001a;
        public static final int tg_landport_float_window_usercenter = 0x7f03001b;
        public static final int tg_landport_floate_chang_pwd = 0x7f03001c;
        public static final int tg_landport_hymayi_logout_layout_dialog = 0x7f03001d;
        public static final int tg_landport_login_welcome_dialog = 0x7f03001e;
        public static final int tg_landport_pay_select = 0x7f03001f;
        public static final int tg_landport_real_name_layout = 0x7f030020;
        public static final int tg_landport_real_name_verify_layout = 0x7f030021;
        public static final int tg_landport_register_dialog = 0x7f030022;
        public static final int tg_landport_register_tg_account = 0x7f030023;
        public static final int tg_landport_show_action_dialog = 0x7f030024;
        public static final int tg_landport_usercenter_realname = 0x7f030025;
        public static final int tg_register_agreement = 0x7f030026;
        public static final int tg_register_agreemment_text_layout = 0x7f030027;
        public static final int zhongshang_sdk_main = 0x7f030028;
    }
    
    public static final class string {
    	 public static final int hxmayi_sdk_name = 0x7f080000;
         public static final int hxmayi_sdk_login_name = 0x7f080001;
         
       public static final int ZS_text_user_agreement = 0x7f080002;
         
         public static final int ZS_text_temp_account = 0x7f080003;
         
         //实名认证文字
         public static final int tg_hxmayi_realname = 0x7f080004;
         public static final int tg_hxmayi_realname_enter = 0x7f080005;
         public static final int tg_tempaccount_to_formal_action_text = 0x7f080006;
         public static final int tg_band_phone_action_text = 0x7f080007;
         public static final int tg_find_temp_account_action_text = 0x7f080008;
         public static final int tg_rename_action_text = 0x7f080009;
         
    }

    public static final class style {
        public static final int ZS_Mdialog = 0x7f060001;
        public static final int ZS_Mdialog_Login = 0x7f060002;
        public final static int ZS_PAYDialog = 0x7f060003;//调节充值界面的大小
        public final static int ZS_progressDialog = 0x7f060004;
        public final static int ZS_style_pop_text_content = 0x7f060005;

        public final static int zs_progressDialog = 0x7f060006;
        public final static int zs_usersenter_action_Dialog = 0x7f060007;// 用户中心界面dialog给值大小

        public final static int zs_AnimationPreview = 0x7f060008;// 动画
        public final static int zs_style_dialog = 0x7f060009;
        public final static int zs_floatniew_style_dialog = 0x7f06000a;
        public final static int zs_dialog_Animation = 0x7f06000b;// 动画
        public final static int TG_Gift_Dialog = 0x7f06000c;
    }
        
}
